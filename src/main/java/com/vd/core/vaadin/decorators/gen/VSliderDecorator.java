/*
 * Public Slider decorator that adds nothing to its generated base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Slider;

public class VSliderDecorator extends VSliderDecoratorBase {
	
	
	public VSliderDecorator(Slider component) {
		super(component);
	}
	
}
