/*
 * Public entry point for the EButtonDownload decorator; its type key and listener list come from
 * the package-private base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EButtonDownload;

@SuppressWarnings("serial")
public class VEButtonDownloadDecorator extends VEButtonDownloadDecoratorBase {

    public VEButtonDownloadDecorator(EButtonDownload ecomponent) {
        super(ecomponent);
    }
}
