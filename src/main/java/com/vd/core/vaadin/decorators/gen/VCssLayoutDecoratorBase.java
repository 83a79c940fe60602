/*
 * Wraps a CssLayout for the public VCssLayoutDecorator. The package-private constructor passes it,
 * with a leading 0, to VComponentDecoratorBase. The final overrides report CssLayout as the type
 * and build listener descriptors from the inherited component field.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.CssLayout;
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

class VCssLayoutDecoratorBase extends VComponentDecoratorBase<CssLayout> implements VComponentSpecificDecorator{

	VCssLayoutDecoratorBase(CssLayout component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		return CssLayout.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors(){
		// Each call builds a new list of six new descriptors, with the same classes in the same
		// order as the AbsoluteLayout base, so callers may change it freely.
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
