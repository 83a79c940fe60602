/*
 * Exposes a TextField's text as a bean property for the designer form and writes Java statements
 * that recreate it. Form edits reach the component through setValue, and generateCode reads the
 * value and the component's null representation.
 */
package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;

public class VTextFieldDecorator extends VTextFieldDecoratorBase implements VComponentSpecificDecorator {

  public VTextFieldDecorator(final TextField component) {
    super(component);
  }

  @MStoredField
  public String getValue() {
    return (String) component.getValue();
  }

  /**
   * Writes to the component. Like the text area decorator, it lifts the read-only flag for the
   * write and restores it afterwards.
   */
  public void setValue(final String value) {
    // The finally block restores the saved flag even if setValue throws, so a failed write does
    // not leave the component editable.
    boolean readOnly = component.isReadOnly();
    component.setReadOnly(false);
    try {
      component.setValue(value);
    } finally {
      component.setReadOnly(readOnly);
    }
  }

  @Override
  protected void _addFormComponents(final VerticalLayout form, final DesignerCallbacks events) {
    BeanFieldGroup<VTextFieldDecorator> fg = new EBeanFieldGroup<VTextFieldDecorator>(VTextFieldDecorator.class);
    fg.setItemDataSource(this);
    // Only "value" is bound here, so the form offers a single editor for this component.
    form.addComponent(addNullSetter(fg.buildAndBind("value"), events));
  }

  public void generateCode(MBundle bundle, MField variable, StringBuffer source) {
    // A null representation that is null or the literal text "null" adds a
    // setNullRepresentation("") line before the value. For a field f with representation "null"
    // and a null value, the output is f.setNullRepresentation(""); then f.setValue(null);.
    if (component.getNullRepresentation() == null || component.getNullRepresentation().equals("null")) {
      source.append(variable.getName() + ".setNullRepresentation(\"\");\n");
    }
    if (getValue() == null) {
      source.append(variable.getName() + ".setValue(null);\n");
    } else {
      source.append(variable.getName() + ".setValue(\"" + escape(getValue()) + "\");\n");
    }
  }
}
