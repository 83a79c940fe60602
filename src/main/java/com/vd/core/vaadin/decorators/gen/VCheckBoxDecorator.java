package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;

/**
 * This class <u>extends</u> Vaadin Component <b>CheckBox</b>.
 * To see the wrapper functionality, go to {@link VCheckBoxDecoratorBase} and it's ancestors.
 */
public class VCheckBoxDecorator extends VCheckBoxDecoratorBase implements VComponentSpecificDecorator{
	
	public VCheckBoxDecorator(CheckBox component) {
		super(component);
	}
	
	
	/**
	 * The value in the component field of this class will be store.
	 */
	@MStoredField
	public Boolean isValue(){
		// The value is a Boolean, so it may be null.
		return (Boolean) component.getValue();
	}
	
	/**
	 * @see #isValue()
	 * @param value Initial value in the component.
	 */	
	public void setValue(Boolean value){
		component.setValue(value);
	}
	
	@Override
	protected void _addFormComponents(VerticalLayout form, DesignerCallbacks events) {
		// Binding the form to this decorator routes each edit through setValue into the wrapped
		// CheckBox.
		final BeanFieldGroup<VCheckBoxDecorator> binder = new EBeanFieldGroup<VCheckBoxDecorator>(VCheckBoxDecorator.class);
		binder.setItemDataSource(this);
		// "value" must match the accessor pair isValue and setValue.
		form.addComponent(addNullSetter(binder.buildAndBind("value"), events));
	}

	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		// For a field named chk holding true, this gives "chk.setValue(true);"; a null value gives
		// "chk.setValue(null);".
		code.append(field.getName() + ".setValue(" + isValue() + ")");
		code.append(";\n");
	}
}
