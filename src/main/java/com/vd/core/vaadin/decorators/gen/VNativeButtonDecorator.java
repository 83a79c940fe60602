/*
 * Public NativeButton decorator that takes all of its behaviour from the base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.NativeButton;

public class VNativeButtonDecorator extends VNativeButtonDecoratorBase {

    public VNativeButtonDecorator(NativeButton component) {
	super(component);
    }
}
