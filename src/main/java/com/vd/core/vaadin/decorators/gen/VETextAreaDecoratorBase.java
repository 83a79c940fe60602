/*
 * Gives the designer the type identifier and listener descriptors for an ETextArea held by its
 * decorator, through two final overrides that the public subclass cannot change.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.BlurListenerFieldEvents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.FocusListenerFieldEvents;
import com.vd.listeners.gen.ReadOnlyStatusChangeListenerProperty;
import com.vd.listeners.gen.TextChangeListenerFieldEvents;
import com.vd.listeners.gen.ValueChangeListenerProperty;
import com.vd.runtime.components.ETextArea;

import java.util.ArrayList;
import java.util.List;

class VETextAreaDecoratorBase extends VComponentDecoratorBase<ETextArea> implements VComponentSpecificDecorator {

	VETextAreaDecoratorBase(ETextArea component) {
		super(0, component);
	}
	
	/**
	 * Always the ETextArea class constant, whatever subclass the wrapped instance is.
	 */
	@Override
	public final Class getTypeIdentificator() {
		return ETextArea.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		// A fresh list per call with eight descriptors bound to the component: value and read-only
		// changes, blur, focus and text change, attach, detach and context click; callers may
		// alter it without affecting later calls.
		List<MListenerDescriptor> desc = new ArrayList<MListenerDescriptor>();
		desc.add(new ReadOnlyStatusChangeListenerProperty(component));
		desc.add(new ValueChangeListenerProperty(component));
		desc.add(new BlurListenerFieldEvents(component));
		desc.add(new AttachListenerClientConnector(component));
		desc.add(new TextChangeListenerFieldEvents(component));
		desc.add(new ContextClickListenerContextClickEvent(component));
		desc.add(new FocusListenerFieldEvents(component));
		desc.add(new DetachListenerClientConnector(component));
		return desc;
	}
	
}
