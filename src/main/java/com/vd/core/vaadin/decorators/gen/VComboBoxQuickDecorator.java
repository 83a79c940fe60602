package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.tools.ComboBoxQuick;

/**
 * This class <u>extends</u> Vaadin Component <b>ComboBoxQuick</b>.
 * To see the wrapper functionality, go to {@link VComboBoxQuickDecoratorBase} and it's ancestors.
 */
public class VComboBoxQuickDecorator extends VComboBoxQuickDecoratorBase{
	
	/**
	 * The base class is package-private, so this public subclass is the only way to construct the
	 * decorator outside the package.
	 */
	public VComboBoxQuickDecorator(ComboBoxQuick component) {
		super(component);
	}
}
