/*
 * Wraps a Vaadin Navigator.EmptyView by passing it to its base decorator class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.navigator.Navigator;

public class VEmptyViewDecorator extends VEmptyViewDecoratorBase {

	public VEmptyViewDecorator(Navigator.EmptyView component) {
		super(component);
	}
	
}
