/*
 * Gives the decorator framework EButtonSearch as the type key and six listener descriptors: blur,
 * attach, context click, click, focus and detach. Each descriptor is built from the inherited
 * component field. Code outside this package reaches the class through VEButtonSearchDecorator.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.BlurListenerFieldEvents;
import com.vd.listeners.gen.ClickListenerButton;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.FocusListenerFieldEvents;
import com.vd.runtime.components.EButtonSearch;

import java.util.ArrayList;
import java.util.List;

class VEButtonSearchDecoratorBase	extends VComponentDecoratorBase<EButtonSearch>
	implements VComponentSpecificDecorator
{

	VEButtonSearchDecoratorBase(EButtonSearch component)
	{
		// The first argument is always a boxed 0. The button is handed on unchanged.
		super(Integer.valueOf(0),component);
	}

	/**
	 * Final, so the type key cannot be overridden by a subclass.
	 */
	final public Class getTypeIdentificator()
	{
		return EButtonSearch.class;
	}
	
	final public List<MListenerDescriptor> getListenerDescriptors()
	{
		// A new ArrayList is made on each call, so two calls never share one list.
		List<MListenerDescriptor> retList= new ArrayList<>();


		retList.add(new BlurListenerFieldEvents(component));
		retList.add(new AttachListenerClientConnector(component));
		retList.add(new ContextClickListenerContextClickEvent(component));
		retList.add(new ClickListenerButton(component));
		retList.add(new FocusListenerFieldEvents(component));
		retList.add(new DetachListenerClientConnector(component));

		// The list keeps the insertion order shown above.
		return retList;
	}
}
