/*
 * Public entry point for the EButtonCancel decorator; all behaviour comes from its package-private
 * base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EButtonCancel;

@SuppressWarnings("serial")
public class VEButtonCancelDecorator extends VEButtonCancelDecoratorBase {

    public VEButtonCancelDecorator(EButtonCancel ecomponent) {
        super(ecomponent);
    }
}
