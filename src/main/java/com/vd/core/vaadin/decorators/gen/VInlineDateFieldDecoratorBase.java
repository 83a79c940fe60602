/*
 * Wraps an InlineDateField so the designer can handle it through the shared decorator base. It
 * reports InlineDateField as the type it stands for and builds the listener descriptors offered
 * for that component. Each descriptor is created around the same wrapped component held in the
 * inherited component field.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.InlineDateField;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base decorator for InlineDateField.
 * 
 */
class VInlineDateFieldDecoratorBase extends VComponentDecoratorBase<InlineDateField>implements
		VComponentSpecificDecorator {
		VInlineDateFieldDecoratorBase(InlineDateField parin) {
		super(0, parin);
	}


	@Override public final Class getTypeIdentificator(){
		return InlineDateField.class;
	}

	/**
	 * A fresh list is built on every call, so callers can change it without affecting later calls.
	 * The order of the adds is the order callers see.
	 */
	@Override public final List<MListenerDescriptor> getListenerDescriptors(){
		List<MListenerDescriptor> res=new ArrayList<>();
		res.add(new com.vd.listeners.gen.ReadOnlyStatusChangeListenerProperty(this.component));
		res.add(new com.vd.listeners.gen.ValueChangeListenerProperty(this.component));
		res.add(new com.vd.listeners.gen.BlurListenerFieldEvents(this.component));
		res.add(new com.vd.listeners.gen.AttachListenerClientConnector(this.component));
		res.add(new com.vd.listeners.gen.ContextClickListenerContextClickEvent(this.component));
		res.add(new com.vd.listeners.gen.FocusListenerFieldEvents(this.component));
		res.add(new com.vd.listeners.gen.DetachListenerClientConnector(this.component));
		return res;
	}

}
