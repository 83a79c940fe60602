/*
 * Public NativeSelect decorator that inherits its type and listener descriptors unchanged.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.NativeSelect;

public class VNativeSelectDecorator extends VNativeSelectDecoratorBase {

    public VNativeSelectDecorator(NativeSelect component) {
	super(component);
    }
}
