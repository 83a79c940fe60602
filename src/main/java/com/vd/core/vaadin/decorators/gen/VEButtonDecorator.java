/*
 * Public entry point for the plain EButton decorator; all behaviour comes from its base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EButton;

@SuppressWarnings("serial")
public class VEButtonDecorator extends VEButtonDecoratorBase {

    public VEButtonDecorator(EButton ecomponent) {
        super(ecomponent);
    }
}
