package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.ListSelect;
import com.vd.fieldset.FSField;
import com.vd.fieldset.FSFormField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

public final class FSListSelectDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return ListSelect.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // Accepts every field, single or collection; the generated initialization sets
        // multi-select to match.
        return true;
    }

    /**
     * Shows the multi-selection setup that the generated code applies.
     */
    @SuppressWarnings("unused")
    @Override
    public void dummy() {
        // Runs the same setMultiSelect call that the generated source string contains, against the
        // real Vaadin type.
        final ListSelect field = new ListSelect();
        field.setMultiSelect(true);
    }

    /**
     * Sets the multi-select mode according to whether the FSField represents a collection or not.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public String getGeneratorFieldInitialization(final FSFormField field, final String javaFieldName) {
        // Appends one statement to the base code; for a collection field named f:
        // "f.setMultiSelect(true);\n".
        return super.getGeneratorFieldInitialization(field, javaFieldName) +
               javaFieldName + ".setMultiSelect(" + field.isCollection() +");\n";
    }
}
