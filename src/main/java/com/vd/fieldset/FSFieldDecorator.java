/*
 * Strategy for one kind of form input: EFieldSetGenerator asks it for the Vaadin field class, the
 * field initializer text, extra group methods with constructor code, and initialization code.
 */
package com.vd.fieldset;

import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vaadin.ui.Field;

public interface FSFieldDecorator {

    Class<? extends Field> getVaadinFieldType();

    boolean appliesTo(FSField field);

    String getGeneratorJavaField(String caption);

    String getGeneratorFieldInitialization(FSFormField field, String fieldName);

    void generateMethods(FSFormField field, MClass group, MField groupField, StringBuffer constructorInnerCode02);
}
