/*
 * Describes an ECircularAbsoluteLayout to the decorator framework. It gives
 * ECircularAbsoluteLayout as the type key and returns the same six container descriptors as the
 * other layout decorators: component detach and attach, attach, layout click, context click and
 * detach. Each descriptor is built from the inherited component field. The class is
 * package-private and is reached through VECircularAbsoluteLayoutDecorator.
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
import com.vd.runtime.components.ECircularAbsoluteLayout;

import java.util.ArrayList;
import java.util.List;

class VECircularAbsoluteLayoutDecoratorBase	extends VComponentDecoratorBase<ECircularAbsoluteLayout>
	implements VComponentSpecificDecorator
{

	VECircularAbsoluteLayoutDecoratorBase(ECircularAbsoluteLayout component)
	{
		// The boxed 0 first argument is the same one the sibling decorators pass.
		super(Integer.valueOf(0),component);
	}

	/**
	 * Final, which keeps the type key fixed for subclasses.
	 */
	final public Class getTypeIdentificator()
	{
		return ECircularAbsoluteLayout.class;
	}
	
	final public List<MListenerDescriptor> getListenerDescriptors()
	{
		// A new list is created per call, so a caller's edits never leak into later results.
		List<MListenerDescriptor> retList= new ArrayList<>();


		retList.add(new ComponentDetachListenerHasComponents(component));
		retList.add(new AttachListenerClientConnector(component));
		retList.add(new ComponentAttachListenerHasComponents(component));
		retList.add(new LayoutClickListenerLayoutEvents(component));
		retList.add(new ContextClickListenerContextClickEvent(component));
		retList.add(new DetachListenerClientConnector(component));

		// Six entries, in insertion order.
		return retList;
	}
}
