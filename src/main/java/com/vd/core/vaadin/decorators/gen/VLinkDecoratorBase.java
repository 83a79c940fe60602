/*
 * Binds a Link into the shared decorator base and identifies it by the Link class. No value, focus
 * or blur descriptors are listed for it, only connector-level events.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Link;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base decorator for Link.
 * 
 */
class VLinkDecoratorBase extends VComponentDecoratorBase<Link>implements VComponentSpecificDecorator {
	VLinkDecoratorBase(Link parin) {
		super(0, parin);
	}


	@Override public final Class getTypeIdentificator(){
		return Link.class;
	}

	/**
	 * Each call returns a new three-entry list: attach, context click and detach.
	 */
	@Override public final List<MListenerDescriptor> getListenerDescriptors(){
		List<MListenerDescriptor> res=new ArrayList<>();
		res.add(new com.vd.listeners.gen.AttachListenerClientConnector(this.component));
		res.add(new com.vd.listeners.gen.ContextClickListenerContextClickEvent(this.component));
		res.add(new com.vd.listeners.gen.DetachListenerClientConnector(this.component));
		return res;
	}

}
