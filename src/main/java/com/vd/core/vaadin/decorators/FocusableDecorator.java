/*
 * Stores the tab index of a focusable component, edits it through one bound field, and emits it as
 * a setTabIndex call in generated code.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;

public final class FocusableDecorator extends VComponentDecoratorBase<Component.Focusable> {

	public FocusableDecorator(final Component.Focusable focusable) {
		super(40, focusable);
	}


	@Override
	public String getTitle() {
		return "Focusables";
	}

	@Override
	public Class<?> getTypeIdentificator() {
		return Component.Focusable.class;
	}


	@MStoredField
	public int getTabIndex() {
		return this.component.getTabIndex();
	}

	public void setTabIndex(final int tabIndex) {
		this.component.setTabIndex(tabIndex);
	}

	@Override
	protected void _addFormComponents(final VerticalLayout layout, final DesignerCallbacks events) {
		final BeanFieldGroup<FocusableDecorator> group = new EBeanFieldGroup<FocusableDecorator>(FocusableDecorator.class);
		group.setItemDataSource(this);
		// "tabIndex" binds through getTabIndex and setTabIndex, so edits go straight to the
		// component.
		layout.addComponent(group.buildAndBind("tabIndex"));
	}


	@Override
	public void generateCode(final MBundle bundle, final MField field, final StringBuffer code) {
		// For a field named "ok" with tab index 3, this appends ok.setTabIndex(3);
		code.append(field.getName() + ".setTabIndex(" + getTabIndex() + ");\n");
	}
}
