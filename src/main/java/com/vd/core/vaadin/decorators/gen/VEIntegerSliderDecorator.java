/*
 * Public decorator for an EIntegerSlider; it only forwards the component to its package-private
 * base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EIntegerSlider;

public class VEIntegerSliderDecorator extends VEIntegerSliderDecoratorBase
{
	public VEIntegerSliderDecorator(EIntegerSlider component)
	{
		super(component);
	}

}
