/*
 * Registers an EIntegerSlider with the decorator framework. It reports EIntegerSlider as the type
 * key and returns five descriptors: read-only status change, value change, attach, context click
 * and detach. This is the icon label's set plus the read-only descriptor. Each descriptor wraps
 * the inherited component field, and outside code reaches the class through
 * VEIntegerSliderDecorator.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.ReadOnlyStatusChangeListenerProperty;
import com.vd.listeners.gen.ValueChangeListenerProperty;
import com.vd.runtime.components.EIntegerSlider;

import java.util.ArrayList;
import java.util.List;

class VEIntegerSliderDecoratorBase	extends VComponentDecoratorBase<EIntegerSlider>
	implements VComponentSpecificDecorator
{

	VEIntegerSliderDecoratorBase(EIntegerSlider component)
	{
		// A boxed 0 is passed first, the same as in every other decorator here.
		super(Integer.valueOf(0),component);
	}

	/**
	 * Final, so any subclass still reports EIntegerSlider.
	 */
	final public Class getTypeIdentificator()
	{
		return EIntegerSlider.class;
	}
	
	final public List<MListenerDescriptor> getListenerDescriptors()
	{
		// A new list per call, so callers may change the result safely.
		List<MListenerDescriptor> retList= new ArrayList<>();


		retList.add(new ReadOnlyStatusChangeListenerProperty(component));
		retList.add(new ValueChangeListenerProperty(component));
		retList.add(new AttachListenerClientConnector(component));
		retList.add(new ContextClickListenerContextClickEvent(component));
		retList.add(new DetachListenerClientConnector(component));

		// Five entries, in the order added.
		return retList;
	}
}
