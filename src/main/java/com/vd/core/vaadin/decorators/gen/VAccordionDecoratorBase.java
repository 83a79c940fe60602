/*
 * Wraps an Accordion for the public VAccordionDecorator, which adds caption code on top of it. The
 * constructor passes the accordion, with a leading 0, to VComponentDecoratorBase. The final
 * methods report Accordion as the type and list the listener descriptors built from the inherited
 * component field. The class and its constructor are package-private, so outside code goes through
 * the public subclass.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Accordion;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.BlurListenerFieldEvents;
import com.vd.listeners.gen.ComponentAttachListenerHasComponents;
import com.vd.listeners.gen.ComponentDetachListenerHasComponents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.FocusListenerFieldEvents;
import com.vd.listeners.gen.SelectedTabChangeListenerTabSheet;

import java.util.ArrayList;
import java.util.List;

class VAccordionDecoratorBase extends VComponentDecoratorBase<Accordion> implements VComponentSpecificDecorator{

	VAccordionDecoratorBase(Accordion component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		return Accordion.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors(){
		// Each call returns a fresh list of eight new descriptors in this order, so editing the
		// result never touches what later calls return.
		final List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
		list.add(new BlurListenerFieldEvents(component));
		list.add(new SelectedTabChangeListenerTabSheet(component));
		list.add(new ComponentDetachListenerHasComponents(component));
		list.add(new AttachListenerClientConnector(component));
		list.add(new ComponentAttachListenerHasComponents(component));
		list.add(new ContextClickListenerContextClickEvent(component));
		list.add(new FocusListenerFieldEvents(component));
		list.add(new DetachListenerClientConnector(component));
		return list;
	}
}
