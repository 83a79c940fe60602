/*
 * Public ProgressBar decorator that adds nothing to its generated base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.ProgressBar;

public class VProgressBarDecorator extends VProgressBarDecoratorBase {
	
	
	public VProgressBarDecorator(ProgressBar component) {
		super(component);
	}
	
}
