/*
 * Offers the Vaadin TextField for single-valued fields other than dates.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.TextField;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

import java.util.Date;

public final class FSTextFieldDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return TextField.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // Unlike the text-area decorators, numbers are allowed here, so an Integer field yields
        // true while a Date or any collection field yields false.
        return !field.isCollection() && !Date.class.isAssignableFrom(field.getType());
    }
}
