/*
 * Wraps a Navigator.EmptyView for the designer. The constructor hands the view to
 * VComponentDecoratorBase, getTypeIdentificator reports Navigator.EmptyView.class as the type key,
 * and getListenerDescriptors describes which listener kinds the view offers.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.navigator.Navigator;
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

class VEmptyViewDecoratorBase extends VComponentDecoratorBase<Navigator.EmptyView> implements VComponentSpecificDecorator {

	VEmptyViewDecoratorBase(Navigator.EmptyView v) {
		super(0, v);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final Class getTypeIdentificator() {
		return Navigator.EmptyView.class;
	}

	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		// A new list is built on every call, so a caller can modify it without affecting later
		// calls. It holds six descriptors, all bound to the same wrapped component, in the fixed
		// order below.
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
