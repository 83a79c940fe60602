/*
 * Public entry point wrapping an InlineDateField and passing it to VInlineDateFieldDecoratorBase.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.InlineDateField;

/**
* Vaadin - Inline date field
*/
public class VInlineDateFieldDecorator extends VInlineDateFieldDecoratorBase {
	public VInlineDateFieldDecorator(InlineDateField v) {
		super(v);
	}
}
