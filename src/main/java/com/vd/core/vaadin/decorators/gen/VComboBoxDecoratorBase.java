/*
 * Wraps a ComboBox for the public VComboBoxDecorator. The package-private constructor forwards the
 * box, with a leading 0, to VComponentDecoratorBase. The final overrides report ComboBox as the
 * type and build its listener descriptors from the inherited component field, so the subclass
 * cannot alter either.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.ComboBox;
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

import java.util.ArrayList;
import java.util.List;

class VComboBoxDecoratorBase extends VComponentDecoratorBase<ComboBox> implements VComponentSpecificDecorator{

	VComboBoxDecoratorBase(ComboBox component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		return ComboBox.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors(){
		// Each call returns a new list of nine new descriptors in this order: the seven the
		// CheckBox base lists, plus PropertySetChangeListenerContainer and
		// ItemSetChangeListenerContainer. Callers can therefore edit the result without affecting
		// later calls.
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
