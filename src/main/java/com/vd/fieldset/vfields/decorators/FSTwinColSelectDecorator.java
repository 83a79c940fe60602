package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.TwinColSelect;
import com.vd.fieldset.FSField;
import com.vd.fieldset.FSFormField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

public final class FSTwinColSelectDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return TwinColSelect.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // The only decorator here limited to collection fields, so matched fields get
        // setMultiSelect(true).
        return field.isCollection();
    }

    /**
     * Shows the multi-selection setup that the generated code applies.
     */
    @SuppressWarnings("unused")
    @Override
    public void dummy() {
        // Runs the same setMultiSelect call that the generated code contains, against the real
        // TwinColSelect type.
        final TwinColSelect field = new TwinColSelect();
        field.setMultiSelect(true);
    }

    /**
     * Sets the multi-select mode according to whether the FSField represents a collection or not.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public String getGeneratorFieldInitialization(final FSFormField field, final String javaFieldName) {
        // For a collection field named f, the appended statement is "f.setMultiSelect(true);\n".
        return super.getGeneratorFieldInitialization(field, javaFieldName) +
                javaFieldName + ".setMultiSelect(" + field.isCollection() +");\n";
    }
}
