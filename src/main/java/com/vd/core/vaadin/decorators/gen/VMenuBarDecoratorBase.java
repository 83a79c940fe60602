/*
 * Binds a MenuBar into the shared decorator base and identifies it by the MenuBar class. The menu
 * bar is offered only the attach, context click and detach descriptors.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.MenuBar;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base decorator for MenuBar.
 * 
 */
class VMenuBarDecoratorBase extends VComponentDecoratorBase<MenuBar>implements VComponentSpecificDecorator {
	VMenuBarDecoratorBase(MenuBar parin) {
		super(0, parin);
	}


	@Override public final Class getTypeIdentificator(){
		return MenuBar.class;
	}

	/**
	 * Each call builds a new three-entry list around the wrapped component.
	 */
	@Override public final List<MListenerDescriptor> getListenerDescriptors(){
		List<MListenerDescriptor> res=new ArrayList<>();
		res.add(new com.vd.listeners.gen.AttachListenerClientConnector(this.component));
		res.add(new com.vd.listeners.gen.ContextClickListenerContextClickEvent(this.component));
		res.add(new com.vd.listeners.gen.DetachListenerClientConnector(this.component));
		return res;
	}

}
