/*
 * Generated base decorator for a TabSheet that passes the sheet to the shared decorator base,
 * reports TabSheet as its type key and lists the listener descriptors the designer can offer for
 * it. Its eight descriptors include selected-tab changes and child component attach and detach, as
 * well as focus, blur, attach, detach and context click. Both overrides are final, so the public
 * subclass adds styling and post-init code without altering them.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.TabSheet;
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

class VTabSheetDecoratorBase extends VComponentDecoratorBase <TabSheet>
  implements VComponentSpecificDecorator  {	
	
	/* Constructor */
	VTabSheetDecoratorBase(TabSheet component) {
		super(0,component);		
	}
	
	/* Identificator for the Component that this decorator is for */
	@Override
	public final Class getTypeIdentificator() {
		return TabSheet.class;
	}
	
	/**
	 * Returns all listener "meta data" descriptors 
	 * that describes this component.
	 */
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		List<MListenerDescriptor> methods = new ArrayList<MListenerDescriptor>();
		methods.add(new BlurListenerFieldEvents(component));
		methods.add(new SelectedTabChangeListenerTabSheet(component));
		methods.add(new ComponentDetachListenerHasComponents(component));
		methods.add(new AttachListenerClientConnector(component));
		methods.add(new ComponentAttachListenerHasComponents(component));
		methods.add(new ContextClickListenerContextClickEvent(component));
		methods.add(new FocusListenerFieldEvents(component));
		methods.add(new DetachListenerClientConnector(component));
		return methods;
	}
}
