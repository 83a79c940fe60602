/*
 * Registers an EHorizontalSlot with the decorator framework. It reports EHorizontalSlot as the
 * type key and returns the six container descriptors shared by the layout decorators: component
 * detach and attach, attach, layout click, context click and detach. Each one is built from the
 * inherited component field. Outside code reaches the class through VEHorizontalSlotDecorator.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ComponentAttachListenerHasComponents;
import com.vd.listeners.gen.ComponentDetachListenerHasComponents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.LayoutClickListenerLayoutEvents;
import com.vd.runtime.components.EHorizontalSlot;

import java.util.ArrayList;
import java.util.List;

class VEHorizontalSlotDecoratorBase	extends VComponentDecoratorBase<EHorizontalSlot>
	implements VComponentSpecificDecorator
{

	VEHorizontalSlotDecoratorBase(EHorizontalSlot component)
	{
		// Forwards a boxed 0 and the slot to the base constructor.
		super(Integer.valueOf(0),component);
	}

	/**
	 * Final, keeping the type key fixed for any subclass.
	 */
	final public Class getTypeIdentificator()
	{
		return EHorizontalSlot.class;
	}
	
	final public List<MListenerDescriptor> getListenerDescriptors()
	{
		// A new list is built on each call, so the result may be changed freely.
		List<MListenerDescriptor> retList= new ArrayList<>();


		retList.add(new ComponentDetachListenerHasComponents(component));
		retList.add(new AttachListenerClientConnector(component));
		retList.add(new ComponentAttachListenerHasComponents(component));
		retList.add(new LayoutClickListenerLayoutEvents(component));
		retList.add(new ContextClickListenerContextClickEvent(component));
		retList.add(new DetachListenerClientConnector(component));

		// The descriptors keep the order of the add calls.
		return retList;
	}
}
