/*
 * Describes an EButtonSave to the decorator framework by reporting EButtonSave as its type key and
 * building six listener descriptors around the wrapped component. The class is package-private, so
 * code outside this package reaches it only through VEButtonSaveDecorator.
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
import com.vd.runtime.components.EButtonSave;

import java.util.ArrayList;
import java.util.List;

class VEButtonSaveDecoratorBase	extends VComponentDecoratorBase<EButtonSave>
	implements VComponentSpecificDecorator
{

	VEButtonSaveDecoratorBase(EButtonSave component)
	{
		// Passes a boxed 0 as the first argument, together with the wrapped component, to the
		// shared base constructor.
		super(Integer.valueOf(0),component);
	}

	/**
	 * Final, so no subclass can report a different class.
	 */
	final public Class getTypeIdentificator()
	{
		return EButtonSave.class;
	}
	
	final public List<MListenerDescriptor> getListenerDescriptors()
	{
		// A fresh list is built on every call, so a caller that edits the result does not change
		// what later calls return.
		List<MListenerDescriptor> retList= new ArrayList<>();


		retList.add(new BlurListenerFieldEvents(component));
		retList.add(new AttachListenerClientConnector(component));
		retList.add(new ContextClickListenerContextClickEvent(component));
		retList.add(new ClickListenerButton(component));
		retList.add(new FocusListenerFieldEvents(component));
		retList.add(new DetachListenerClientConnector(component));

		// The descriptors come back in the order they were added above.
		return retList;
	}
}
