/*
 * Public decorator for an EHorizontalSlot, which forwards the component to the package-private
 * base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EHorizontalSlot;

public class VEHorizontalSlotDecorator extends VEHorizontalSlotDecoratorBase
{
	public VEHorizontalSlotDecorator(EHorizontalSlot component)
	{
		super(component);
	}

}
