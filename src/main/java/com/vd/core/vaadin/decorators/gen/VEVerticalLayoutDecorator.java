/*
 * Public EVerticalLayout decorator that adds nothing to its package-private base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EVerticalLayout;

public class VEVerticalLayoutDecorator extends VEVerticalLayoutDecoratorBase {

	public VEVerticalLayoutDecorator(EVerticalLayout component) {
		super(component);
	}
	
}
