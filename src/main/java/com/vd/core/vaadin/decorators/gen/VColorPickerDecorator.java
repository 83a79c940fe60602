package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.ColorPicker;

/**
 * This class <u>extends</u> Vaadin Component <b>ColorPicker</b>.
 * To see the wrapper functionality, go to {@link VColorPickerDecoratorBase} and it's ancestors.
 */
public class VColorPickerDecorator extends VColorPickerDecoratorBase{
	
	/**
	 * The base class is package-private, so this public subclass is the only way to construct the
	 * decorator outside the package.
	 */
	public VColorPickerDecorator(ColorPicker component) {
		super(component);
	}
}
