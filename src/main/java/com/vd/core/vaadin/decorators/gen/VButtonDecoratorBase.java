/*
 * Wraps a Button for the public VButtonDecorator. The constructor passes it, with a leading 0, to
 * VComponentDecoratorBase. Both overrides are final, so the subclass cannot change the reported
 * Button type or the listener set.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Button;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.BlurListenerFieldEvents;
import com.vd.listeners.gen.ClickListenerButton;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.FocusListenerFieldEvents;

import java.util.ArrayList;
import java.util.List;

class VButtonDecoratorBase extends VComponentDecoratorBase<Button> implements VComponentSpecificDecorator{

	VButtonDecoratorBase(Button component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		return Button.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors(){
		// Each call builds a fresh list of six new descriptors, all bound to the inherited
		// component field; the list order follows the add calls.
		final List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
		list.add(new BlurListenerFieldEvents(component));
		list.add(new AttachListenerClientConnector(component));
		list.add(new ContextClickListenerContextClickEvent(component));
		list.add(new ClickListenerButton(component));
		list.add(new FocusListenerFieldEvents(component));
		list.add(new DetachListenerClientConnector(component));
		return list;
	}
}
