/*
 * Wraps a Calendar for the public VCalendarDecorator. The constructor forwards it, with a leading
 * 0, to VComponentDecoratorBase, and the final overrides report Calendar and its listener
 * descriptors.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Calendar;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;

import java.util.ArrayList;
import java.util.List;

class VCalendarDecoratorBase extends VComponentDecoratorBase<Calendar> implements VComponentSpecificDecorator{

	VCalendarDecoratorBase(Calendar component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		return Calendar.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors(){
		// Builds a new list on each call, holding three new descriptors for the inherited
		// component field in the order they are added.
		final List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
		list.add(new AttachListenerClientConnector(component));
		list.add(new ContextClickListenerContextClickEvent(component));
		list.add(new DetachListenerClientConnector(component));
		return list;
	}
}
