/*
 * Public Table decorator that adds nothing to its generated base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Table;

public class VTableDecorator extends VTableDecoratorBase {
	
	
	public VTableDecorator(Table component) {
		super(component);
	}
	
}
