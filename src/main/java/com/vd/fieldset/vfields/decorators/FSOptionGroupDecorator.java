package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.OptionGroup;
import com.vd.fieldset.FSField;
import com.vd.fieldset.FSFormField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

public final class FSOptionGroupDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return OptionGroup.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // Every field qualifies; multi-select mode comes from the collection flag in the generated
        // code.
        return true;
    }

    /**
     * Shows the multi-selection setup that the generated code applies.
     */
    @SuppressWarnings("unused")
    @Override
    public void dummy() {
        // Runs the same setMultiSelect call that the generated source emits, against the real
        // OptionGroup type.
        final OptionGroup field = new OptionGroup();
        field.setMultiSelect(true);
    }

    /**
     * Sets the multi-select mode according to whether the FSField represents a collection or not.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public String getGeneratorFieldInitialization(final FSFormField field, final String javaFieldName) {
        // For a single-valued field named f, the appended line is "f.setMultiSelect(false);\n".
        return super.getGeneratorFieldInitialization(field, javaFieldName) +
               javaFieldName + ".setMultiSelect(" + field.isCollection() +");\n";
    }
}
