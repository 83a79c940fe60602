/*
 * Public entry point wrapping a FormLayout; all its behaviour comes from VFormLayoutDecoratorBase.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.FormLayout;

/**
* Vaadin - Form layout
*/
public class VFormLayoutDecorator extends VFormLayoutDecoratorBase {
	public VFormLayoutDecorator(FormLayout v) {
		super(v);
	}
}
