/*
 * Public entry point wrapping a Grid and passing it to VGridDecoratorBase.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Grid;

/**
* Vaadin - Grid
*/
public class VGridDecorator extends VGridDecoratorBase {
	public VGridDecorator(Grid v) {
		super(v);
	}
}
