/*
 * Ties EButtonDelete to the designer by naming its type and listing six listener descriptors for
 * blur, focus, click, context click, attach and detach. The class is package-private and both
 * methods are final, so only VEButtonDeleteDecorator exposes it and neither answer can change.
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
import com.vd.runtime.components.EButtonDelete;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
class VEButtonDeleteDecoratorBase extends VComponentDecoratorBase<EButtonDelete> implements VComponentSpecificDecorator {

    VEButtonDeleteDecoratorBase(EButtonDelete ecomponent) {
        super(0, ecomponent);
    }

    @Override
    public final Class getTypeIdentificator() {
        // Always the declared EButtonDelete class, even for a subclass instance.
        return EButtonDelete.class;
    }

    @Override
    public final List<MListenerDescriptor> getListenerDescriptors() {
		// Built fresh on every call, so one caller's edits never reach another. The six
		// descriptors are added in a fixed order and all wrap the same button.
		List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
		list.add(new BlurListenerFieldEvents(component));
		list.add(new AttachListenerClientConnector(component));
		list.add(new ContextClickListenerContextClickEvent(component));
		list.add(new ClickListenerButton(component));
		list.add(new FocusListenerFieldEvents(component));
		list.add(new DetachListenerClientConnector(component));
		return list;
    }

}
