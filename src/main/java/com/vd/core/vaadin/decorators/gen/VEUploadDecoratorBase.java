/*
 * Reports the type identifier and listener descriptors for an EUpload held by its decorator. Both
 * overrides are final, and the package-private constructor limits construction to decorators in
 * this package.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ChangeListenerUpload;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.FailedListenerUpload;
import com.vd.listeners.gen.FinishedListenerUpload;
import com.vd.listeners.gen.StartedListenerUpload;
import com.vd.listeners.gen.SucceededListenerUpload;
import com.vd.runtime.components.EUpload;

import java.util.ArrayList;
import java.util.List;

class VEUploadDecoratorBase extends VComponentDecoratorBase<EUpload> implements VComponentSpecificDecorator {

	VEUploadDecoratorBase(EUpload component) {
		super(0, component);
	}
	
	@Override
	public final Class getTypeIdentificator() {
		return EUpload.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		// A new list per call with eight descriptors bound to the component, covering upload
		// started, succeeded, finished, failed and change, plus attach, detach and context click;
		// callers may change it freely.
		List<MListenerDescriptor> desc = new ArrayList<MListenerDescriptor>();
		desc.add(new StartedListenerUpload(component));
		desc.add(new SucceededListenerUpload(component));
		desc.add(new AttachListenerClientConnector(component));
		desc.add(new FinishedListenerUpload(component));
		desc.add(new ContextClickListenerContextClickEvent(component));
		desc.add(new FailedListenerUpload(component));
		desc.add(new DetachListenerClientConnector(component));
		desc.add(new ChangeListenerUpload(component));
		return desc;
	}
	
}
