/*
 * Wraps a Flash for the designer, reporting Flash.class as its type key and listing the listener
 * kinds it supports, each descriptor bound to the wrapped component.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Flash;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;

import java.util.ArrayList;
import java.util.List;

/**
* Vaadin - Flash
*/
class VFlashDecoratorBase extends VComponentDecoratorBase<Flash> implements VComponentSpecificDecorator {

	VFlashDecoratorBase(Flash v) {
		super(0, v);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final Class getTypeIdentificator() {
		return Flash.class;
	}

	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		// Rebuilt on each call. Unlike the layout decorators, it lists only three descriptors
		// (attach, context click and detach), with no layout-click or child-component events.
		List<MListenerDescriptor> designerEvents = new ArrayList<MListenerDescriptor>();

		designerEvents.add(new AttachListenerClientConnector(component));
		designerEvents.add(new ContextClickListenerContextClickEvent(component));
		designerEvents.add(new DetachListenerClientConnector(component));
		return designerEvents;
	}

}
