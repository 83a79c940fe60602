/*
 * Decorates a Label for the designer by exposing its text and its HTML flag as bean properties.
 * These properties are saved with the design, edited in a property form and turned into Java
 * source lines by generateCode.
 */
package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;

public class VLabelDecorator extends VLabelDecoratorBase implements
	VComponentSpecificDecorator {

    public VLabelDecorator(Label component) {
	super(component);
    }

    /* MEthods marked with @MStoredField will be preserved when saving design */

    @MStoredField
    public String getValue() {
	return this.component.getValue();
    }

    public void setValue(String value) {
	this.component.setValue(value);
    }

    /**
     * Reads true only when the content mode is exactly HTML; any other mode reads as false.
     */
    @MStoredField
    public boolean isHTML() {
	return this.component.getContentMode().equals(ContentMode.HTML);
    }

    /**
     * False always selects TEXT, so a label in any other mode is switched to TEXT once this setter
     * runs with false.
     */
    public void setHTML(boolean value) {
	this.component.setContentMode(value ? ContentMode.HTML
		: ContentMode.TEXT);
    }

    @Override
    protected void _addFormComponents(VerticalLayout parentForm,
	    DesignerCallbacks events) {

	/* Creating the bean field group */
	BeanFieldGroup<VLabelDecorator> beanFieldGroup = new EBeanFieldGroup<VLabelDecorator>(VLabelDecorator.class);
	// The decorator itself is the bean, so the form's fields read and write this object's value
	// and HTML properties.
	beanFieldGroup.setItemDataSource(this);

	/* Populate form for the decorator */

	parentForm.addComponent(addNullSetter(beanFieldGroup.buildAndBind("value"), events));
	parentForm.addComponent(beanFieldGroup.buildAndBind("HTML"));
    }

    @Override
    public void generateCode(MBundle bundle, MField field, StringBuffer buffer) {
	// A null value is written as a literal null call, e.g. lbl.setValue(null); for a field named
	// lbl. Otherwise the text goes through escape before being placed inside quotes.
	if (getValue() == null) {
	    buffer.append(field.getName() + ".setValue(null);\n");
	} else {
	    buffer.append(field.getName() + ".setValue(\"" + escape(getValue()) + "\");\n");
	}
	// The mode is taken from the live component by enum constant name, e.g. producing
	// ...ContentMode.HTML);, so the line matches the label's current mode.
	buffer.append(field.getName() + ".setContentMode(com.vaadin.shared.ui.label.ContentMode." + component.getContentMode().name() + ");\n");
	
    }

}
