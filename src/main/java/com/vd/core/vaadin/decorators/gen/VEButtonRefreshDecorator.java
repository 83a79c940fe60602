/*
 * Public entry point for the EButtonRefresh decorator; its type key and listener list come from
 * the package-private base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EButtonRefresh;

@SuppressWarnings("serial")
public class VEButtonRefreshDecorator extends VEButtonRefreshDecoratorBase {

    public VEButtonRefreshDecorator(EButtonRefresh ecomponent) {
        super(ecomponent);
    }
}
