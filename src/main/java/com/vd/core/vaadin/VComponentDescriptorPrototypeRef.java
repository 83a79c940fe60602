/*
 * Descriptor for a component that references a stored prototype. It keeps the referenced
 * MComponent and forwards every call to that prototype's descriptor. Raw types let it stand in for
 * any VComponentDescriptor.
 */
package com.vd.core.vaadin;

import com.vaadin.ui.Component;
import com.vd.core.model.MComponent;

import java.util.TreeSet;

/**
 * Descriptor that delegates to the descriptor of a referenced prototype.
 */
public final class VComponentDescriptorPrototypeRef implements VComponentDescriptor {

	private final MComponent ref;
	private final VComponentDescriptor descriptor;

	public VComponentDescriptorPrototypeRef(MComponent ref) {
		this.ref = ref;
		// Read once here, so a later change to the prototype's descriptor is not seen.
		this.descriptor = ref.getDescriptor();
	}

	public synchronized MComponent getRefPrototype() {
		return ref;
	}

	@Override
	public Class getComponentType() {
		return descriptor.getComponentType();
	}

	@Override
	public Component newComponent() {
		return descriptor.newComponent();
	}

	@Override
	public TreeSet getDecorators(Component component) {
		return descriptor.getDecorators(component);
	}

	@Override
	public VComponentSpecificDecorator getSpecificDecorator(Component component) {
		return descriptor.getSpecificDecorator(component);
	}

	@Override
	public boolean isContainer() {
		return descriptor.isContainer();
	}

	@Override
	public String getApiURL() {
		return descriptor.getApiURL();
	}

	@Override
	public int compareTo(Object o) {
		// Orders exactly as the prototype's descriptor would, so references sort with the type
		// they point to.
		return descriptor.compareTo(o);
	}
}
