/*
 * Reports Vaadin's Embedded class as the type identifier and the listener descriptors for the
 * wrapped component, through two final overrides.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Embedded;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ClickListenerMouseEvents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;

import java.util.ArrayList;
import java.util.List;

class VEmbeddedDecoratorBase extends VComponentDecoratorBase<Embedded> implements VComponentSpecificDecorator {

	VEmbeddedDecoratorBase(Embedded component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		return Embedded.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		// A new list per call with four descriptors bound to the component: mouse click, attach,
		// context click and detach.
		List<MListenerDescriptor> desc = new ArrayList<MListenerDescriptor>();
		desc.add(new ClickListenerMouseEvents(component));
		desc.add(new AttachListenerClientConnector(component));
		desc.add(new ContextClickListenerContextClickEvent(component));
		desc.add(new DetachListenerClientConnector(component));
		return desc;
	}
	
}
