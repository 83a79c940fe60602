/*
 * Public decorator for an EFieldSet, which forwards the component to the package-private base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.fieldset.EFieldSet;

public class VEFieldSetDecorator extends VEFieldSetDecoratorBase
{
	public VEFieldSetDecorator(EFieldSet component)
	{
		super(component);
	}

}
