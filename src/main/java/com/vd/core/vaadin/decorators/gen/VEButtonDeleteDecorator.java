/*
 * Public entry point for the EButtonDelete decorator; the package-private base supplies all of its
 * behaviour.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EButtonDelete;

@SuppressWarnings("serial")
public class VEButtonDeleteDecorator extends VEButtonDeleteDecoratorBase {

    public VEButtonDeleteDecorator(EButtonDelete ecomponent) {
        super(ecomponent);
    }
}
