package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Calendar;

/**
 * This class <u>extends</u> Vaadin Component <b>Calendar</b>.
 * To see the wrapper functionality, go to {@link VCalendarDecoratorBase} and it's ancestors.
 */
public class VCalendarDecorator extends VCalendarDecoratorBase{
	
	/**
	 * A public entry point; the package-private base supplies all the behaviour.
	 */
	public VCalendarDecorator(Calendar component) {
		super(component);
	}
}
