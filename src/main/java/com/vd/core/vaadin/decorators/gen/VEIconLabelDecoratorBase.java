/*
 * Describes an EIconLabel to the decorator framework. It reports EIconLabel as the type key and
 * returns four descriptors: value change, attach, context click and detach. There are no click,
 * focus or layout descriptors. Outside code reaches the class through VEIconLabelDecorator.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.ValueChangeListenerProperty;
import com.vd.runtime.components.EIconLabel;

import java.util.ArrayList;
import java.util.List;

class VEIconLabelDecoratorBase	extends VComponentDecoratorBase<EIconLabel>
	implements VComponentSpecificDecorator
{

	VEIconLabelDecoratorBase(EIconLabel component)
	{
		// Passes the shared boxed 0 first argument together with the label.
		super(Integer.valueOf(0),component);
	}

	/**
	 * Final, so the type key cannot be overridden.
	 */
	final public Class getTypeIdentificator()
	{
		return EIconLabel.class;
	}
	
	final public List<MListenerDescriptor> getListenerDescriptors()
	{
		// Each call returns its own new list.
		List<MListenerDescriptor> retList= new ArrayList<>();


		retList.add(new ValueChangeListenerProperty(component));
		retList.add(new AttachListenerClientConnector(component));
		retList.add(new ContextClickListenerContextClickEvent(component));
		retList.add(new DetachListenerClientConnector(component));

		// Four entries, in insertion order.
		return retList;
	}
}
