/*
 * Registers an EHorizontalInline with the decorator framework. It reports EHorizontalInline as the
 * type key and lists six container descriptors: component detach and attach, attach, layout click,
 * context click and detach. This is the same set, in the same order, as the other layout
 * decorators here, and it is built from the inherited component field. Outside code reaches it
 * through VEHorizontalInlineDecorator.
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
import com.vd.runtime.components.EHorizontalInline;

import java.util.ArrayList;
import java.util.List;

class VEHorizontalInlineDecoratorBase	extends VComponentDecoratorBase<EHorizontalInline>
	implements VComponentSpecificDecorator
{

	VEHorizontalInlineDecoratorBase(EHorizontalInline component)
	{
		// Passes the shared boxed 0 first argument along with the component.
		super(Integer.valueOf(0),component);
	}

	/**
	 * Final, so the type key stays EHorizontalInline in any subclass.
	 */
	final public Class getTypeIdentificator()
	{
		return EHorizontalInline.class;
	}
	
	final public List<MListenerDescriptor> getListenerDescriptors()
	{
		// Each call allocates its own list.
		List<MListenerDescriptor> retList= new ArrayList<>();


		retList.add(new ComponentDetachListenerHasComponents(component));
		retList.add(new AttachListenerClientConnector(component));
		retList.add(new ComponentAttachListenerHasComponents(component));
		retList.add(new LayoutClickListenerLayoutEvents(component));
		retList.add(new ContextClickListenerContextClickEvent(component));
		retList.add(new DetachListenerClientConnector(component));

		// The order follows the add calls.
		return retList;
	}
}
