/*
 * Public ETextArea decorator that adds nothing to its package-private base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.ETextArea;

public class VETextAreaDecorator extends VETextAreaDecoratorBase {

	public VETextAreaDecorator(ETextArea component) {
		super(component);
	}
	
}
