package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.CssLayout;

/**
 * This class <u>extends</u> Vaadin Component <b>CssLayout</b>.
 * To see the wrapper functionality, go to {@link VCssLayoutDecoratorBase} and it's ancestors.
 */
public class VCssLayoutDecorator extends VCssLayoutDecoratorBase{
	
	/**
	 * The base class is package-private, so this public subclass is the only way to construct the
	 * decorator outside the package.
	 */
	public VCssLayoutDecorator(CssLayout component) {
		super(component);
	}
}
