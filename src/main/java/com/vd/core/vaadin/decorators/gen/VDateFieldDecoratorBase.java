/*
 * Supplies the shared parts of the DateField decorator: the component type it stands for and the
 * listener descriptors the designer offers for it. The class is package-private and both methods
 * are final, so VDateFieldDecorator can only add behaviour on top of these answers.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.DateField;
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

class VDateFieldDecoratorBase extends VComponentDecoratorBase<DateField> implements VComponentSpecificDecorator {

    VDateFieldDecoratorBase(DateField ecomponent) {
        super(0, ecomponent);
    }

    @Override
    public final Class getTypeIdentificator() {
        // Always the declared DateField class, even when the wrapped object is a subclass of it.
        return DateField.class;
    }

    @Override
    public final List<MListenerDescriptor> getListenerDescriptors() {
		// A fresh list is built on each call, so a caller may change it without affecting later
		// calls. All seven descriptors wrap the same component, and they appear in the order they
		// are added.
		List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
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
