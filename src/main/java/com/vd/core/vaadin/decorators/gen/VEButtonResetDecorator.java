/*
 * Public entry point for the EButtonReset decorator; all behaviour comes from its package-private
 * base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EButtonReset;

@SuppressWarnings("serial")
public class VEButtonResetDecorator extends VEButtonResetDecoratorBase {

    public VEButtonResetDecorator(EButtonReset ecomponent) {
        super(ecomponent);
    }
}
