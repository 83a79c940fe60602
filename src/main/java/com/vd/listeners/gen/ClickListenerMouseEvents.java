/*
 * Declares Embedded, Image and Panel as the classes that take a MouseEvents click listener. It
 * shares addClickListener and the simple name ClickListener with ClickListenerButton, so compareTo
 * orders the two by toString.
 */
package com.vd.listeners.gen;

import com.vaadin.event.MouseEvents;
import com.vaadin.ui.Component;
import com.vaadin.ui.Embedded;
import com.vaadin.ui.Image;
import com.vaadin.ui.Panel;
import com.vd.listeners.MListenerDescriptorAbstract;

public final class ClickListenerMouseEvents extends MListenerDescriptorAbstract {

	public ClickListenerMouseEvents(final Component component) {
		super("addClickListener", MouseEvents.ClickListener.class, MouseEvents.ClickEvent.class, component);
	}

	@Override
	public void initialize() {
		componentTypes.add(Embedded.class);
		componentTypes.add(Image.class);
		componentTypes.add(Panel.class);
	}

}
