package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.AbsoluteLayout;

/**
 * This class <u>extends</u> Vaadin Component <b>AbsoluteLayout</b>.
 * To see the wrapper functionality, go to {@link VAbsoluteLayoutDecoratorBase} and it's ancestors.
 */
public class VAbsoluteLayoutDecorator extends VAbsoluteLayoutDecoratorBase{
	
	/**
	 * The base class is package-private, so this public subclass is what makes the decorator
	 * usable outside the package.
	 */
	public VAbsoluteLayoutDecorator(AbsoluteLayout component) {
		super(component);
	}
}
