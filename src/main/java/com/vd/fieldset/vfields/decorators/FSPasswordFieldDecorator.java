/*
 * Offers the Vaadin PasswordField for single-valued fields that are not dates.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.PasswordField;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

import java.util.Date;

public final class FSPasswordFieldDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return PasswordField.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // Only collections and Date-typed fields are rejected, so numbers and booleans pass; for
        // example, a String or an Integer field yields true.
        return (!field.isCollection() && !Date.class.isAssignableFrom(field.getType()));
    }
}
