/*
 * Public decorator for an EButtonSave; its behaviour comes entirely from the package-private base
 * class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EButtonSave;

public class VEButtonSaveDecorator extends VEButtonSaveDecoratorBase
{
	public VEButtonSaveDecorator(EButtonSave component)
	{
		super(component);
	}

}
