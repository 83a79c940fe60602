/*
 * Public decorator for an EButtonSearch; all of its work is done by the package-private base
 * class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EButtonSearch;

public class VEButtonSearchDecorator extends VEButtonSearchDecoratorBase
{
	public VEButtonSearchDecorator(EButtonSearch component)
	{
		super(component);
	}

}
