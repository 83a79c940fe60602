/*
 * Generated base decorator for a PopupDateField that passes the field to the shared decorator
 * base, reports PopupDateField as its type key and lists the listener descriptors the designer can
 * attach to it. It offers seven descriptors: read-only and value changes, blur, focus, attach,
 * detach and context click, with no text-change descriptor. Both overrides are final, so the
 * public subclass cannot replace them.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.PopupDateField;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.BlurListenerFieldEvents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.FocusListenerFieldEvents;
import com.vd.listeners.gen.ReadOnlyStatusChangeListenerProperty;
import com.vd.listeners.gen.ValueChangeListenerProperty;

import java.util.ArrayList;
import java.util.List;

class VPopupDateFieldDecoratorBase extends VComponentDecoratorBase <PopupDateField>
  implements VComponentSpecificDecorator  {	
	
	/* Constructor */
	VPopupDateFieldDecoratorBase(PopupDateField component) {
		super(0,component);		
	}
	
	/* Identificator for the Component that this decorator is for */
	@Override
	public final Class getTypeIdentificator() {
		return PopupDateField.class;
	}
	
	/**
	 * Returns all listener "meta data" descriptors 
	 * that describes this component.
	 */
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		List<MListenerDescriptor> methods = new ArrayList<MListenerDescriptor>();
		methods.add(new ReadOnlyStatusChangeListenerProperty(component));
		methods.add(new ValueChangeListenerProperty(component));
		methods.add(new BlurListenerFieldEvents(component));
		methods.add(new AttachListenerClientConnector(component));
		methods.add(new ContextClickListenerContextClickEvent(component));
		methods.add(new FocusListenerFieldEvents(component));
		methods.add(new DetachListenerClientConnector(component));
		return methods;
	}
}
