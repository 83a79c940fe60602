/*
 * Binds a NativeButton into the shared decorator base and identifies it by the NativeButton class.
 * It lists six listener descriptors, each built around the wrapped button.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.NativeButton;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base decorator for NativeButton.
 * 
 */
class VNativeButtonDecoratorBase extends VComponentDecoratorBase<NativeButton>implements VComponentSpecificDecorator {
	VNativeButtonDecoratorBase(NativeButton parin) {
		super(0, parin);
	}


	@Override public final Class getTypeIdentificator(){
		return NativeButton.class;
	}

	/**
	 * Besides the attach, context click and detach events, the button gets focus, blur and click
	 * descriptors; no value change descriptor is listed.
	 */
	@Override public final List<MListenerDescriptor> getListenerDescriptors(){
		List<MListenerDescriptor> res=new ArrayList<>();
		res.add(new com.vd.listeners.gen.BlurListenerFieldEvents(this.component));
		res.add(new com.vd.listeners.gen.AttachListenerClientConnector(this.component));
		res.add(new com.vd.listeners.gen.ContextClickListenerContextClickEvent(this.component));
		res.add(new com.vd.listeners.gen.ClickListenerButton(this.component));
		res.add(new com.vd.listeners.gen.FocusListenerFieldEvents(this.component));
		res.add(new com.vd.listeners.gen.DetachListenerClientConnector(this.component));
		return res;
	}

}
