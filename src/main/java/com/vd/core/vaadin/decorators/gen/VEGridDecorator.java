/*
 * Public decorator for an EGrid; its behaviour comes from the package-private base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EGrid;

public class VEGridDecorator extends VEGridDecoratorBase
{
	public VEGridDecorator(EGrid component)
	{
		super(component);
	}

}
