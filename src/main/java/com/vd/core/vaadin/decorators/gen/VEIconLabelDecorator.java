/*
 * Public decorator for an EIconLabel, with all of its behaviour in the package-private base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EIconLabel;

public class VEIconLabelDecorator extends VEIconLabelDecoratorBase
{
	public VEIconLabelDecorator(EIconLabel component)
	{
		super(component);
	}

}
