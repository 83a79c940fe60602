package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Button;

/**
 * This class <u>extends</u> Vaadin Component <b>Button</b>.
 * To see the wrapper functionality, go to {@link VButtonDecoratorBase} and it's ancestors.
 */
public class VButtonDecorator extends VButtonDecoratorBase{
	
	/**
	 * A public entry point; the package-private base supplies all the behaviour.
	 */
	public VButtonDecorator(Button component) {
		super(component);
	}
}
