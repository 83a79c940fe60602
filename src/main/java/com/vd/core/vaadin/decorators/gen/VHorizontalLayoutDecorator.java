/*
 * Public entry point wrapping a HorizontalLayout; its type key and listener list come unchanged
 * from VHorizontalLayoutDecoratorBase.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.HorizontalLayout;

/**
* Vaadin - Horizontal layout
*/
public class VHorizontalLayoutDecorator extends VHorizontalLayoutDecoratorBase {
	public VHorizontalLayoutDecorator(HorizontalLayout v) {
		super(v);
	}
}
