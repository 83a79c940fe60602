/*
 * Public entry point that wraps a Flash by passing it straight to VFlashDecoratorBase.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Flash;

/**
* Vaadin - Flash
*/
public class VFlashDecorator extends VFlashDecoratorBase {
	public VFlashDecorator(Flash v) {
		super(v);
	}
}
