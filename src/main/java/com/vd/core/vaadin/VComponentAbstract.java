/*
 * Base descriptor for one Vaadin component class. It keeps the class, creates instances by
 * reflection, tells whether the class is a container and names its API page. getDecorators builds
 * a fresh sorted set on each call and lets subclasses fill it, so the order comes from the
 * decorators' own compareTo. Descriptors sort by simple class name.
 */
package com.vd.core.vaadin;

import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.SingleComponentContainer;

import java.util.TreeSet;

public abstract class VComponentAbstract<C extends Component> implements VComponentDescriptor<C> {

	private final Class<C> type;

	protected VComponentAbstract(Class<C> type) {
		this.type = type;
	}

	@Override
	public final String getApiURL() {
		return "https://vaadin.com/api/7.1.11/com/vaadin/ui/" + type.getSimpleName() + ".html";
	}

	@Override
	public final TreeSet<VComponentDecorator> getDecorators(C component) {
		final TreeSet<VComponentDecorator> decorators = new TreeSet<VComponentDecorator>();
		getDecorators(decorators, component);
		return decorators;
	}

	protected abstract void getDecorators(TreeSet<VComponentDecorator> decorators, C component);

	@Override
	public final Class<C> getComponentType() {
		return type;
	}

	@Override
	public boolean isContainer() {
		// Single-component containers count as containers, as well as multi-component ones.
		return ComponentContainer.class.isAssignableFrom(type) || SingleComponentContainer.class.isAssignableFrom(type);
	}

	@Override
	public final C newComponent() {
		try {
			// Needs an accessible no-argument constructor; a reflection failure is printed and
			// then rethrown as a RuntimeException.
			return type.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	@Override
	public final int compareTo(VComponentDescriptor o) {
		// Only simple names are compared, so two classes with the same simple name in different
		// packages compare equal.
		return getComponentType().getSimpleName().compareTo(o.getComponentType().getSimpleName());
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append(getClass().getSimpleName() + " [type=");
		builder.append(type);
		builder.append("]");
		return builder.toString();
	}

}
