/*
 * Public ETable decorator; all its behaviour comes from the package-private base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.ETable;

public class VETableDecorator extends VETableDecoratorBase {

	public VETableDecorator(ETable component) {
		super(component);
	}
	
}
