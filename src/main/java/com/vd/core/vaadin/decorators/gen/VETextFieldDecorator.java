/*
 * Public ETextField decorator that adds nothing to its package-private base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.ETextField;

public class VETextFieldDecorator extends VETextFieldDecoratorBase {

	public VETextFieldDecorator(ETextField component) {
		super(component);
	}
	
}
