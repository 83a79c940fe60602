/*
 * Public entry point for the EButtonConfirm decorator; its type key and listener list come from
 * the package-private base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EButtonConfirm;

@SuppressWarnings("serial")
public class VEButtonConfirmDecorator extends VEButtonConfirmDecoratorBase {

    public VEButtonConfirmDecorator(EButtonConfirm ecomponent) {
        super(ecomponent);
    }
}
