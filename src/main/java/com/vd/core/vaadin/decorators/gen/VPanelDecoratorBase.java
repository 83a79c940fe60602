/*
 * Generated base decorator that ties a Panel to the shared decorator base, reports Panel as the
 * type it handles and lists the listener descriptors the designer can offer for a panel. Both
 * overrides are final, so the public subclass can add form and snippet behaviour but cannot change
 * the type key or the listener set.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Panel;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ClickListenerMouseEvents;
import com.vd.listeners.gen.ComponentAttachListenerHasComponents;
import com.vd.listeners.gen.ComponentDetachListenerHasComponents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private, so code outside this package reaches it only through VPanelDecorator.
 */
class VPanelDecoratorBase extends VComponentDecoratorBase <Panel>
  implements VComponentSpecificDecorator  {	
	
	/* Constructor */
	VPanelDecoratorBase(Panel component) {
		super(0,component);		
	}
	
	/* Identificator for the Component that this decorator is for */
	@Override
	public final Class getTypeIdentificator() {
		return Panel.class;
	}
	
	/**
	 * Returns all listener "meta data" descriptors 
	 * that describes this component.
	 */
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		// Each call builds a new list of six fresh descriptors wrapping the same panel, so a
		// caller can change the returned list without affecting later calls.
		List<MListenerDescriptor> methods = new ArrayList<MListenerDescriptor>();
		methods.add(new ClickListenerMouseEvents(component));
		methods.add(new ComponentDetachListenerHasComponents(component));
		methods.add(new AttachListenerClientConnector(component));
		methods.add(new ComponentAttachListenerHasComponents(component));
		methods.add(new ContextClickListenerContextClickEvent(component));
		methods.add(new DetachListenerClientConnector(component));
		return methods;
	}
}
