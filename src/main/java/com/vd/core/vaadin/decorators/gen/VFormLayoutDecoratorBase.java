/*
 * Wraps a FormLayout for the designer. The type key is FormLayout.class, and the listener list
 * covers the layout's own attach, detach and context-click events as well as events for children
 * being attached, detached or clicked.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.FormLayout;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ComponentAttachListenerHasComponents;
import com.vd.listeners.gen.ComponentDetachListenerHasComponents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.LayoutClickListenerLayoutEvents;

import java.util.ArrayList;
import java.util.List;

/**
* Vaadin - Form layout
*/
class VFormLayoutDecoratorBase extends VComponentDecoratorBase<FormLayout> implements VComponentSpecificDecorator {

	VFormLayoutDecoratorBase(FormLayout v) {
		super(0, v);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final Class getTypeIdentificator() {
		return FormLayout.class;
	}

	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		// A fresh list on each call, with six descriptors in a fixed order. The same six types, in
		// the same order, appear in the GridLayout, HorizontalLayout and EmptyView decorators.
		List<MListenerDescriptor> designerEvents = new ArrayList<MListenerDescriptor>();

		designerEvents.add(new ComponentDetachListenerHasComponents(component));
		designerEvents.add(new AttachListenerClientConnector(component));
		designerEvents.add(new ComponentAttachListenerHasComponents(component));
		designerEvents.add(new LayoutClickListenerLayoutEvents(component));
		designerEvents.add(new ContextClickListenerContextClickEvent(component));
		designerEvents.add(new DetachListenerClientConnector(component));
		return designerEvents;
	}

}
