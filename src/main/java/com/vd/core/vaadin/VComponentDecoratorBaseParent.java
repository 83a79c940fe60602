/*
 * Base for decorators that apply to any component and depend on its parent. The identificator is
 * Component, and helpers test and cast the parent. A parent whose style name contains "preview"
 * counts as no parent.
 */
package com.vd.core.vaadin;

import com.vaadin.ui.Component;

/**
 * This decortor can be applied to any component type.
 */
public abstract class VComponentDecoratorBaseParent extends VComponentDecoratorBase<Component> {

	@Override
	public boolean isDependsOnParent() {
		return true;
	}

	@Override
	public final Class<?> getTypeIdentificator() {
		return Component.class;
	}

	protected VComponentDecoratorBaseParent(Integer order, Component component) {
		super(order, component);
	}

	protected final boolean hasParent() {
		// Substring test, so a style such as "my-preview-pane" also hides the parent.
		return component.getParent() != null && !component.getParent().getStyleName().contains("preview");
	}

	protected final boolean hasParentOfType(Class<?> type) {
		return hasParent() && type.isAssignableFrom(component.getParent().getClass());
	}

	@SuppressWarnings("unchecked")
	protected final <T> T getCastedParent(Class<T> type) {
		return (T) component.getParent();
	}

}
