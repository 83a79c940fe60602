/*
 * Public EVerticalSlot decorator that adds nothing to its package-private base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EVerticalSlot;

public class VEVerticalSlotDecorator extends VEVerticalSlotDecoratorBase {

	public VEVerticalSlotDecorator(EVerticalSlot component) {
		super(component);
	}
	
}
