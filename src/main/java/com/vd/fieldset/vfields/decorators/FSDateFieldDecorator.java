/*
 * Offers the Vaadin DateField for single-valued fields whose type is Date or a subclass.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.DateField;
import com.vaadin.ui.Field;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

import java.util.Date;

public final class FSDateFieldDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return DateField.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // isAssignableFrom accepts Date and its subclasses such as java.sql.Timestamp, and a
        // collection of dates yields false.
        return (!field.isCollection() && Date.class.isAssignableFrom(field.getType()));
    }
}
