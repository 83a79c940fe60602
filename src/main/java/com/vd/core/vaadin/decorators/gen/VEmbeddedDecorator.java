/*
 * Public decorator for Vaadin's Embedded; all behaviour comes from the base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Embedded;

public class VEmbeddedDecorator extends VEmbeddedDecoratorBase {

	public VEmbeddedDecorator(Embedded component) {
		super(component);
	}
	
}
