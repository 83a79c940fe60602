/*
 * Public decorator for an EHorizontalLayout, which only forwards the component to its
 * package-private base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EHorizontalLayout;

public class VEHorizontalLayoutDecorator extends VEHorizontalLayoutDecoratorBase
{
	public VEHorizontalLayoutDecorator(EHorizontalLayout component)
	{
		super(component);
	}

}
