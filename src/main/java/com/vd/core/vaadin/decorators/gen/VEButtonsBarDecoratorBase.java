/*
 * Registers an EButtonsBar with the decorator framework. It reports EButtonsBar as the type key
 * and returns six container-style listener descriptors: component detach, attach, component
 * attach, layout click, context click and detach. Unlike the button decorators, it offers no
 * click, focus or blur descriptors. Outside code reaches it through VEButtonsBarDecorator.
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
import com.vd.runtime.components.EButtonsBar;

import java.util.ArrayList;
import java.util.List;

class VEButtonsBarDecoratorBase	extends VComponentDecoratorBase<EButtonsBar>
	implements VComponentSpecificDecorator
{

	VEButtonsBarDecoratorBase(EButtonsBar component)
	{
		// Sends the same boxed 0 first argument that every decorator here uses.
		super(Integer.valueOf(0),component);
	}

	/**
	 * Final, so every subclass reports the EButtonsBar class literal.
	 */
	final public Class getTypeIdentificator()
	{
		return EButtonsBar.class;
	}
	
	final public List<MListenerDescriptor> getListenerDescriptors()
	{
		// Each call builds a new mutable list, so callers can change it freely.
		List<MListenerDescriptor> retList= new ArrayList<>();


		retList.add(new ComponentDetachListenerHasComponents(component));
		retList.add(new AttachListenerClientConnector(component));
		retList.add(new ComponentAttachListenerHasComponents(component));
		retList.add(new LayoutClickListenerLayoutEvents(component));
		retList.add(new ContextClickListenerContextClickEvent(component));
		retList.add(new DetachListenerClientConnector(component));

		// The order matches the add calls above.
		return retList;
	}
}
