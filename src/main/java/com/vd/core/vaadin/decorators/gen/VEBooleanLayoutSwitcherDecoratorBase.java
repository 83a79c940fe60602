/*
 * Gives the switcher decorator its type key and the six listener descriptors the designer lists
 * for it. These cover child attach and detach, layout clicks, context clicks and the switcher's
 * own attach and detach. Both methods are final, so the public subclass only adds the form and
 * code generation.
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
import com.vd.runtime.components.EBooleanLayoutSwitcher;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
class VEBooleanLayoutSwitcherDecoratorBase extends VComponentDecoratorBase<EBooleanLayoutSwitcher> implements VComponentSpecificDecorator {

    VEBooleanLayoutSwitcherDecoratorBase(EBooleanLayoutSwitcher ecomponent) {
        super(0, ecomponent);
    }

    @Override
    public final Class getTypeIdentificator() {
        // Always the declared EBooleanLayoutSwitcher class, whatever the runtime class of the
        // wrapped component.
        return EBooleanLayoutSwitcher.class;
    }

    @Override
    public final List<MListenerDescriptor> getListenerDescriptors() {
		// Built anew on each call, and the order of the adds is the order callers receive. Every
		// descriptor wraps the same switcher instance.
		List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
		list.add(new ComponentDetachListenerHasComponents(component));
		list.add(new AttachListenerClientConnector(component));
		list.add(new ComponentAttachListenerHasComponents(component));
		list.add(new LayoutClickListenerLayoutEvents(component));
		list.add(new ContextClickListenerContextClickEvent(component));
		list.add(new DetachListenerClientConnector(component));
		return list;
    }

}
