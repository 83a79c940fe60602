/*
 * Public decorator for an EButtonsBar, which only forwards the component to the package-private
 * base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EButtonsBar;

public class VEButtonsBarDecorator extends VEButtonsBarDecoratorBase
{
	public VEButtonsBarDecorator(EButtonsBar component)
	{
		super(component);
	}

}
