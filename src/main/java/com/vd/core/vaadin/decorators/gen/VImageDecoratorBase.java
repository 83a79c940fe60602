/*
 * Wraps an Image for the designer, with Image.class as its type key. Its listener list is the
 * attach, context-click and detach set plus a mouse-click descriptor, and VImageDecorator adds the
 * upload and storage handling.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Image;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ClickListenerMouseEvents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;

import java.util.ArrayList;
import java.util.List;

/**
* Vaadin - Image
*/
class VImageDecoratorBase extends VComponentDecoratorBase<Image> implements VComponentSpecificDecorator {

	VImageDecoratorBase(Image v) {
		super(0, v);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final Class getTypeIdentificator() {
		return Image.class;
	}

	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		// Four descriptors in a new list on each call, all bound to the wrapped image, with the
		// click descriptor first.
		List<MListenerDescriptor> designerEvents = new ArrayList<MListenerDescriptor>();

		designerEvents.add(new ClickListenerMouseEvents(component));
		designerEvents.add(new AttachListenerClientConnector(component));
		designerEvents.add(new ContextClickListenerContextClickEvent(component));
		designerEvents.add(new DetachListenerClientConnector(component));
		return designerEvents;
	}

}
