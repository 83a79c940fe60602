/*
 * Reports the type identifier and listener descriptors for an EVerticalSlot held by its decorator.
 * Both overrides are final, and the package-private constructor limits construction to decorators
 * in this package.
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
import com.vd.runtime.components.EVerticalSlot;

import java.util.ArrayList;
import java.util.List;

class VEVerticalSlotDecoratorBase extends VComponentDecoratorBase<EVerticalSlot> implements VComponentSpecificDecorator {

	VEVerticalSlotDecoratorBase(EVerticalSlot component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		return EVerticalSlot.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		// A new list per call with six descriptors bound to the component: child component attach
		// and detach, layout click, context click, and the connector's own attach and detach.
		List<MListenerDescriptor> desc = new ArrayList<MListenerDescriptor>();
		desc.add(new ComponentDetachListenerHasComponents(component));
		desc.add(new AttachListenerClientConnector(component));
		desc.add(new ComponentAttachListenerHasComponents(component));
		desc.add(new LayoutClickListenerLayoutEvents(component));
		desc.add(new ContextClickListenerContextClickEvent(component));
		desc.add(new DetachListenerClientConnector(component));
		return desc;
	}
	
}
