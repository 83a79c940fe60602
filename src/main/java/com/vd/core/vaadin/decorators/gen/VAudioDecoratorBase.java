/*
 * Wraps an Audio component for the public VAudioDecorator. The constructor forwards it, with a
 * leading 0, to VComponentDecoratorBase, getTypeIdentificator reports Audio, and
 * getListenerDescriptors builds descriptors from the inherited component field.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Audio;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;

import java.util.ArrayList;
import java.util.List;

class VAudioDecoratorBase extends VComponentDecoratorBase<Audio> implements VComponentSpecificDecorator{

	VAudioDecoratorBase(Audio component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		return Audio.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors(){
		// Builds a new list of three new descriptors on each call; the Calendar base lists the
		// same three in the same order.
		final List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
		list.add(new AttachListenerClientConnector(component));
		list.add(new ContextClickListenerContextClickEvent(component));
		list.add(new DetachListenerClientConnector(component));
		return list;
	}
}
