/*
 * Public decorator for an ECircularAbsoluteLayout; it only forwards the component to its
 * package-private base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.ECircularAbsoluteLayout;

public class VECircularAbsoluteLayoutDecorator extends VECircularAbsoluteLayoutDecoratorBase
{
	public VECircularAbsoluteLayoutDecorator(ECircularAbsoluteLayout component)
	{
		super(component);
	}

}
