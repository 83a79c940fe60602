/*
 * Binds an OptionGroup into the shared decorator base and identifies it by the OptionGroup class.
 * It lists nine listener descriptors covering property, container, focus, blur and connector
 * events, each built around the wrapped component.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.OptionGroup;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base decorator for OptionGroup.
 * 
 */
class VOptionGroupDecoratorBase extends VComponentDecoratorBase<OptionGroup>implements VComponentSpecificDecorator {
	VOptionGroupDecoratorBase(OptionGroup parin) {
		super(0, parin);
	}


	@Override public final Class getTypeIdentificator(){
		return OptionGroup.class;
	}

	/**
	 * Same nine descriptors in the same order as the native select. A new list is built per call,
	 * so callers may modify it freely.
	 */
	@Override public final List<MListenerDescriptor> getListenerDescriptors(){
		List<MListenerDescriptor> res=new ArrayList<>();
		res.add(new com.vd.listeners.gen.ReadOnlyStatusChangeListenerProperty(this.component));
		res.add(new com.vd.listeners.gen.ValueChangeListenerProperty(this.component));
		res.add(new com.vd.listeners.gen.BlurListenerFieldEvents(this.component));
		res.add(new com.vd.listeners.gen.PropertySetChangeListenerContainer(this.component));
		res.add(new com.vd.listeners.gen.AttachListenerClientConnector(this.component));
		res.add(new com.vd.listeners.gen.ContextClickListenerContextClickEvent(this.component));
		res.add(new com.vd.listeners.gen.ItemSetChangeListenerContainer(this.component));
		res.add(new com.vd.listeners.gen.FocusListenerFieldEvents(this.component));
		res.add(new com.vd.listeners.gen.DetachListenerClientConnector(this.component));
		return res;
	}

}
