/*
 * Exposes the required and read-only flags of a Vaadin Field as stored properties and shows them
 * as two editors side by side. During generation it writes setRequired and setReadOnly calls that
 * carry the current values.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.persistence.MStoredField;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.tools.EBeanFieldGroup;

import java.util.Date;

public final class FieldDecorator extends VComponentDecoratorBase<Field> {

	public FieldDecorator(final Field field) {
		super(2, field);
	}


	@Override
	public String getTitle() {
		return "Fields";
	}

	@Override
	public Class<?> getTypeIdentificator() {
		return Field.class;
	}


	@MStoredField
	public boolean isRequired() {
		return this.component.isRequired();
	}

	public void setRequired(final boolean required) {
		this.component.setRequired(required);
	}

	@MStoredField
	public boolean isReadOnly() {
		return this.component.isReadOnly();
	}

	public void setReadOnly(final boolean value) {
		this.component.setReadOnly(value);
	}


	@Override
	protected void _addFormComponents(final VerticalLayout layout, final DesignerCallbacks events) {
		final BeanFieldGroup<FieldDecorator> group = new EBeanFieldGroup<FieldDecorator>(FieldDecorator.class);
		group.setItemDataSource(this);
		// The property names "required" and "readOnly" must match the isRequired/setRequired and
		// isReadOnly/setReadOnly pairs, or buildAndBind cannot bind them.
		layout.addComponent(new EHorizontalLayout(new Component[]{group.buildAndBind("required"), group.buildAndBind("readOnly")}).setFullWidth());
	}

	/**
	 * Items are Class objects, and each caption is set to the class's simple name, so
	 * Integer.class is shown as "Integer". Captions are set in a second loop, after all the items
	 * have been added.
	 */
	private ComboBox getTypesComboBox() {
		final ComboBox types = new ComboBox("Field Type");
		types.addItem(String.class);
		types.addItem(Integer.class);
		types.addItem(Long.class);
		types.addItem(Double.class);
		types.addItem(Date.class);
		types.addItem(Boolean.class);
		for (final Object type : types.getItemIds()) {
			types.setItemCaption(type, ((Class<?>) type).getSimpleName());
		}

		return types;
	}


	@Override
	public void generateCode(final MBundle bundle, final MField field, final StringBuffer code) {
		// The current values are emitted as literals. For a required field named "age", this gives
		// age.setRequired(true);
		code.append(field.getName() + ".setRequired(" + isRequired() + ");\n");
		code.append(field.getName() + ".setReadOnly(" + isReadOnly() + ");\n");
	}
}
