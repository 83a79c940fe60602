/*
 * Public PopupDateField decorator that adds nothing to its generated base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.PopupDateField;

public class VPopupDateFieldDecorator extends VPopupDateFieldDecoratorBase {
	
	
	public VPopupDateFieldDecorator(PopupDateField component) {
		super(component);
	}
	
}
