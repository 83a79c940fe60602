/*
 * Registers an EFieldSet with the decorator framework, using EFieldSet from the fieldset package
 * rather than the runtime components package. It reports EFieldSet as the type key and lists six
 * container descriptors: component detach and attach, attach, layout click, context click and
 * detach. Outside code reaches it through VEFieldSetDecorator.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.fieldset.EFieldSet;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ComponentAttachListenerHasComponents;
import com.vd.listeners.gen.ComponentDetachListenerHasComponents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.LayoutClickListenerLayoutEvents;

import java.util.ArrayList;
import java.util.List;

class VEFieldSetDecoratorBase	extends VComponentDecoratorBase<EFieldSet>
	implements VComponentSpecificDecorator
{

	VEFieldSetDecoratorBase(EFieldSet component)
	{
		// The first argument is a boxed 0; the field set is handed on unchanged.
		super(Integer.valueOf(0),component);
	}

	/**
	 * Final, so the reported class cannot change in a subclass.
	 */
	final public Class getTypeIdentificator()
	{
		return EFieldSet.class;
	}
	
	final public List<MListenerDescriptor> getListenerDescriptors()
	{
		// The list is freshly allocated on each call.
		List<MListenerDescriptor> retList= new ArrayList<>();


		retList.add(new ComponentDetachListenerHasComponents(component));
		retList.add(new AttachListenerClientConnector(component));
		retList.add(new ComponentAttachListenerHasComponents(component));
		retList.add(new LayoutClickListenerLayoutEvents(component));
		retList.add(new ContextClickListenerContextClickEvent(component));
		retList.add(new DetachListenerClientConnector(component));

		// The descriptors are returned in the order they were added.
		return retList;
	}
}
