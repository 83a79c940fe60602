package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.RichTextArea;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;

public class VRichTextAreaDecorator extends VRichTextAreaDecoratorBase 
	implements VComponentSpecificDecorator {
	
	/* Constructor */
	public VRichTextAreaDecorator(RichTextArea component) {
		super(component);
	}
	
	/**
	 * Returns the value of the decorated RichTextArea
	 */
	@MStoredField
	public String getValue() {
		return component.getValue();
	}
	
	/**
	 * Sets the value of the decorated RichTextArea
	 * @param value
	 */
	public void setValue(String value) {
		component.setValue(value);
	}
	
	/*
	 * Adds the components/form representation for this component
	 */
	@Override
	protected void _addFormComponents(VerticalLayout form,final DesignerCallbacks events) {
		BeanFieldGroup<VRichTextAreaDecorator> components = new EBeanFieldGroup<VRichTextAreaDecorator>(VRichTextAreaDecorator.class);
		components.setItemDataSource(this);		
		// "value" must match the getValue/setValue pair, or the binding fails.
		form.addComponent(addNullSetter(components.buildAndBind("value"),events));
	}
	
	/**
	 * Called by the generator when generating code for the field.
	 * Add any initialization done for the component to the supplied
	 * StringBuffer. (ie setup/init/configuration).
	 */
	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		final String name = field.getName();
		final String value = getValue();
		// A null value generates setValue(null) rather than a quoted string.
		if(value == null) {
			code.append(name+".setValue(null);\n");
		} else {
			// Non-null text passes through escape() before being placed inside the Java string
			// literal.
			code.append(name+".setValue(\""+escape(getValue())+"\");\n");
		}
	}
}
