/*
 * Exposes a layout's margin as one boolean property that the designer form edits, the persistence
 * layer stores and generateCode writes out.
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
 * Decorator for Components has margins.
 *
 */
public final class MarginHandlerDecorator extends VComponentDecoratorBase<Layout.MarginHandler> {

	// initialization
	public MarginHandlerDecorator(Layout.MarginHandler component) {
		super(20, component);
	}

	@Override
	public String getTitle() {
		return "Margins";
	}

	@Override
	public Class<?> getTypeIdentificator() {
		return Layout.MarginHandler.class;
	}

	@MStoredField
	public synchronized boolean isMargin() {
		// Returns true only when all four sides have a margin; for example, a margin on the top
		// only reads as false, so both the stored value and the generated code say false.
		boolean hasBottom = component.getMargin().hasBottom();
		boolean hasLeft = component.getMargin().hasLeft();
		boolean hasRight = component.getMargin().hasRight();
		boolean hasTop = component.getMargin().hasTop();
		return hasBottom && hasLeft && hasRight && hasTop;
	}

	public synchronized void setMargin(boolean margin) {
		// Turns all four sides on or off together.
		component.setMargin(margin);
	}

	@Override
	protected void _addFormComponents(VerticalLayout form, DesignerCallbacks events) {
		BeanFieldGroup<MarginHandlerDecorator> group;
		group = new EBeanFieldGroup<MarginHandlerDecorator>(MarginHandlerDecorator.class);
		group.setItemDataSource(this);
		// The field built for "margin" is bound through isMargin and setMargin on this decorator,
		// so edits go straight to the layout.
		form.addComponent(group.buildAndBind("margin"));
	}

	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		code.append(field.getName() + ".setMargin(" + isMargin() + ");\n");
	}
}
