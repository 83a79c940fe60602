/*
 * Public entry point for the EButtonLink decorator; all behaviour comes from its package-private
 * base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EButtonLink;

@SuppressWarnings("serial")
public class VEButtonLinkDecorator extends VEButtonLinkDecoratorBase {

    public VEButtonLinkDecorator(EButtonLink ecomponent) {
        super(ecomponent);
    }
}
