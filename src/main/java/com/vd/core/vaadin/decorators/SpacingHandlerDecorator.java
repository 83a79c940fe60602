/*
 * Exposes a layout's spacing flag as a boolean property that the designer form edits, the
 * persistence layer stores through isSpacing and setSpacing, and generateCode writes out as a
 * setSpacing call.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Layout;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;

/**
 * Decorator for Components has spacing.
 *
 */
public final class SpacingHandlerDecorator extends VComponentDecoratorBase<Layout.SpacingHandler> {

	// initialization
	public SpacingHandlerDecorator(Layout.SpacingHandler component) {
		super(10, component);
	}

	@Override
	public String getTitle() {
		return "Spacing";
	}

	@Override
	public Class<?> getTypeIdentificator() {
		return Layout.SpacingHandler.class;
	}

	@MStoredField
	public boolean isSpacing() {
		// Reads straight from the layout, so the stored and generated values follow its current
		// state.
		return component.isSpacing();
	}

	public void setSpacing(boolean spacing) {
		component.setSpacing(spacing);
	}

	@Override
	protected void _addFormComponents(VerticalLayout form, DesignerCallbacks events) {
		BeanFieldGroup<SpacingHandlerDecorator> group;
		group = new EBeanFieldGroup<SpacingHandlerDecorator>(SpacingHandlerDecorator.class);
		group.setItemDataSource(this);
		// The field built for "spacing" is bound through isSpacing and setSpacing, so toggling it
		// updates the layout at once.
		form.addComponent(group.buildAndBind("spacing"));
	}

	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		// For example, a field named "layout" with spacing on produces "layout.setSpacing(true);".
		code.append(field.getName() + ".setSpacing(" + isSpacing() + ");\n");
	}
}
