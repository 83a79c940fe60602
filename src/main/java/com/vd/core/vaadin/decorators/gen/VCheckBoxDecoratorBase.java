/*
 * Wraps a CheckBox for the public VCheckBoxDecorator, which adds the stored value and its code
 * generation. This base only forwards the box, with a leading 0, to VComponentDecoratorBase.
 * Through final overrides it reports CheckBox as the type and lists its listener descriptors.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.CheckBox;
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

class VCheckBoxDecoratorBase extends VComponentDecoratorBase<CheckBox> implements VComponentSpecificDecorator{

	VCheckBoxDecoratorBase(CheckBox component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		return CheckBox.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors(){
		// Each call creates a new list of seven new descriptors bound to the inherited component
		// field, in add order, so callers may change the result without affecting other calls.
		final List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
		list.add(new ReadOnlyStatusChangeListenerProperty(component));
		list.add(new ValueChangeListenerProperty(component));
		list.add(new BlurListenerFieldEvents(component));
		list.add(new AttachListenerClientConnector(component));
		list.add(new ContextClickListenerContextClickEvent(component));
		list.add(new FocusListenerFieldEvents(component));
		list.add(new DetachListenerClientConnector(component));
		return list;
	}
}
