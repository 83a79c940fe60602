/*
 * Singleton marker descriptor for the root of the component tree. Only getComponentType answers,
 * and it returns Class.class. Every other method throws RuntimeException, so callers must
 * recognise the root before asking for instances, decorators, container status, the API page or an
 * ordering.
 */
package com.vd.core.vaadin;

import com.vaadin.ui.Component;

import java.util.TreeSet;

public final class VComponentRoot implements VComponentDescriptor {

	public static final VComponentRoot INSTANCE = new VComponentRoot();

	private VComponentRoot() {
	}

	@Override
	public int compareTo(Object o) {
		throw new RuntimeException("invalid usage");
	}

	@Override
	public Class getComponentType() {
		return Class.class;
	}

	@Override
	public Component newComponent() {
		throw new RuntimeException("invalid usage");
	}

	@Override
	public TreeSet getDecorators(Component component) {
		throw new RuntimeException("invalid usage");
	}

	@Override
	public VComponentSpecificDecorator getSpecificDecorator(Component component) {
		throw new RuntimeException("invalid usage");
	}

	@Override
	public boolean isContainer() {
		throw new RuntimeException("invalid usage");
	}

	@Override
	public String getApiURL() {
		throw new RuntimeException("invalid usage");
	}
}
