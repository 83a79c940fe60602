/*
 * Wraps a ColorPicker for the public VColorPickerDecorator. The constructor hands it, with a
 * leading 0, to VComponentDecoratorBase, and the final overrides report ColorPicker and its
 * listener descriptors.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.ColorPicker;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ColorChangeListener;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;

import java.util.ArrayList;
import java.util.List;

class VColorPickerDecoratorBase extends VComponentDecoratorBase<ColorPicker> implements VComponentSpecificDecorator{

	VColorPickerDecoratorBase(ColorPicker component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		return ColorPicker.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors(){
		// Builds a fresh list on each call with four new descriptors: the three the Audio base
		// also lists, plus ColorChangeListener, which comes third in order.
		final List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
		list.add(new AttachListenerClientConnector(component));
		list.add(new ContextClickListenerContextClickEvent(component));
		list.add(new ColorChangeListener(component));
		list.add(new DetachListenerClientConnector(component));
		return list;
	}
}
