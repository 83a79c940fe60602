/*
 * Wraps a ComboBoxQuick from the runtime tools package, rather than a Vaadin class, for the public
 * VComboBoxQuickDecorator. The constructor forwards it, with a leading 0, to
 * VComponentDecoratorBase. The final overrides report ComboBoxQuick as the type and build its
 * listener descriptors.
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
import com.vd.listeners.gen.ItemSetChangeListenerContainer;
import com.vd.listeners.gen.PropertySetChangeListenerContainer;
import com.vd.listeners.gen.ReadOnlyStatusChangeListenerProperty;
import com.vd.listeners.gen.ValueChangeListenerProperty;
import com.vd.runtime.tools.ComboBoxQuick;

import java.util.ArrayList;
import java.util.List;

class VComboBoxQuickDecoratorBase extends VComponentDecoratorBase<ComboBoxQuick> implements VComponentSpecificDecorator{

	VComboBoxQuickDecoratorBase(ComboBoxQuick component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		// Returns ComboBoxQuick, not ComboBox, so this decorator identifies a different type from
		// VComboBoxDecoratorBase.
		return ComboBoxQuick.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors(){
		// The nine descriptors match the VComboBoxDecoratorBase list entry for entry and in the
		// same order; each call builds a new list.
		final List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
		list.add(new ReadOnlyStatusChangeListenerProperty(component));
		list.add(new ValueChangeListenerProperty(component));
		list.add(new BlurListenerFieldEvents(component));
		list.add(new PropertySetChangeListenerContainer(component));
		list.add(new AttachListenerClientConnector(component));
		list.add(new ContextClickListenerContextClickEvent(component));
		list.add(new ItemSetChangeListenerContainer(component));
		list.add(new FocusListenerFieldEvents(component));
		list.add(new DetachListenerClientConnector(component));
		return list;
	}
}
