/*
 * Offers the Vaadin ComboBox for any field that is not a collection, whatever its type.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Field;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

public final class FSComboBoxDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return ComboBox.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // The field's type is ignored, so only a collection field yields false.
        return (!field.isCollection());
    }
}
