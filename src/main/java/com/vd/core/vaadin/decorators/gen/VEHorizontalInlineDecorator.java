/*
 * Public decorator for an EHorizontalInline, forwarding the component to the package-private base
 * class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EHorizontalInline;

public class VEHorizontalInlineDecorator extends VEHorizontalInlineDecoratorBase
{
	public VEHorizontalInlineDecorator(EHorizontalInline component)
	{
		super(component);
	}

}
