/*
 * Wraps an AbsoluteLayout for the public VAbsoluteLayoutDecorator subclass. The constructor hands
 * the layout, with a leading 0, to VComponentDecoratorBase. The two final methods report
 * AbsoluteLayout as the type and build listener descriptors from the inherited component field.
 * The class and its constructor are package-private, so code outside this package reaches them
 * only through that subclass.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.AbsoluteLayout;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ComponentAttachListenerHasComponents;
import com.vd.listeners.gen.ComponentDetachListenerHasComponents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.LayoutClickListenerLayoutEvents;

import java.util.ArrayList;
import java.util.List;

class VAbsoluteLayoutDecoratorBase extends VComponentDecoratorBase<AbsoluteLayout> implements VComponentSpecificDecorator{

	VAbsoluteLayoutDecoratorBase(AbsoluteLayout component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		return AbsoluteLayout.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors(){
		// Each call builds a new list of six new descriptors in this fixed order, so callers can
		// change the result without affecting later calls.
		final List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
		list.add(new ComponentDetachListenerHasComponents(component));
		list.add(new AttachListenerClientConnector(component));
		list.add(new ComponentAttachListenerHasComponents(component));
		list.add(new LayoutClickListenerLayoutEvents(component));
		list.add(new ContextClickListenerContextClickEvent(component));
		list.add(new DetachListenerClientConnector(component));
		return list;
	}
}
