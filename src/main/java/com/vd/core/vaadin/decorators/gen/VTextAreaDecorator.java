/*
 * Exposes a TextArea's text and word-wrap flag as bean properties for the designer form, and
 * writes Java statements that recreate them. The form binds to this object, so edits go through
 * setValue and setWordwrap, and generateCode reads the same getters.
 */
package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;

public class VTextAreaDecorator extends VTextAreaDecoratorBase implements VComponentSpecificDecorator {

  public VTextAreaDecorator(final TextArea component) {
    super(component);
  }

  @MStoredField
  public String getValue() {
    return (String) component.getValue();
  }

  public void setValue(final String value) {
    // the value must be settable even while the component is read-only
    boolean state = component.isReadOnly();
    component.setReadOnly(false);
    component.setValue(value);
    component.setReadOnly(state);
  }

  @MStoredField
  public boolean isWordwrap() {
    return component.isWordwrap();
  }

  public void setWordwrap(final boolean wordwrap) {
    component.setWordwrap(wordwrap);
  }

  @Override
  protected void _addFormComponents(final VerticalLayout form, final DesignerCallbacks events) {
    // The field group uses this decorator as its bean, so "value" and "wordwrap" resolve to the
    // getValue/setValue and isWordwrap/setWordwrap pairs; renaming those methods breaks the
    // binding.
    BeanFieldGroup<VTextAreaDecorator> fg = new EBeanFieldGroup<VTextAreaDecorator>(VTextAreaDecorator.class);
    fg.setItemDataSource(this);
    form.addComponent(addNullSetter(fg.buildAndBind("value"), events));
    form.addComponent(fg.buildAndBind("wordwrap"));
  }

  public void generateCode(MBundle bundle, MField variable, StringBuffer source) {
    // With a variable named area, a null value and wrap on, the output is area.setValue(null);
    // followed by area.setWordwrap(true);.
    if (getValue() == null) {
      source.append(variable.getName() + ".setValue(null);\n");
    } else {
      source.append(variable.getName() + ".setValue(\"" + escape(getValue()) + "\");\n");
    }
    source.append(variable.getName() + ".setWordwrap(" + isWordwrap() + ");\n");
  }
}
