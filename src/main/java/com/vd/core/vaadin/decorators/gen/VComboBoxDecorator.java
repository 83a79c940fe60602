package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.ComboBox;

/**
 * This class <u>extends</u> Vaadin Component <b>ComboBox</b>.
 * To see the wrapper functionality, go to {@link VComboBoxDecoratorBase} and it's ancestors.
 */
public class VComboBoxDecorator extends VComboBoxDecoratorBase{
	
	/**
	 * A public entry point; the package-private base supplies all the behaviour.
	 */
	public VComboBoxDecorator(ComboBox component) {
		super(component);
	}
}
