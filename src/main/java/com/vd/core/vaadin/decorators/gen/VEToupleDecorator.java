/*
 * Public ETouple decorator; all its behaviour comes from the base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.ETouple;

public class VEToupleDecorator extends VEToupleDecoratorBase {

	public VEToupleDecorator(ETouple component) {
		super(component);
	}
	
}
