/*
 * Describes an EHorizontalLayout to the decorator framework. It reports EHorizontalLayout as the
 * type key and returns six container descriptors: component detach and attach, attach, layout
 * click, context click and detach. Each descriptor wraps the inherited component field. The class
 * is package-private, so outside code uses VEHorizontalLayoutDecorator.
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
import com.vd.runtime.components.EHorizontalLayout;

import java.util.ArrayList;
import java.util.List;

class VEHorizontalLayoutDecoratorBase	extends VComponentDecoratorBase<EHorizontalLayout>
	implements VComponentSpecificDecorator
{

	VEHorizontalLayoutDecoratorBase(EHorizontalLayout component)
	{
		// The first argument is a boxed 0, as in the sibling decorators.
		super(Integer.valueOf(0),component);
	}

	/**
	 * Final, so subclasses cannot change the reported class.
	 */
	final public Class getTypeIdentificator()
	{
		return EHorizontalLayout.class;
	}
	
	final public List<MListenerDescriptor> getListenerDescriptors()
	{
		// A fresh mutable list, so callers' changes do not carry over between calls.
		List<MListenerDescriptor> retList= new ArrayList<>();


		retList.add(new ComponentDetachListenerHasComponents(component));
		retList.add(new AttachListenerClientConnector(component));
		retList.add(new ComponentAttachListenerHasComponents(component));
		retList.add(new LayoutClickListenerLayoutEvents(component));
		retList.add(new ContextClickListenerContextClickEvent(component));
		retList.add(new DetachListenerClientConnector(component));

		// Six entries, returned in insertion order.
		return retList;
	}
}
