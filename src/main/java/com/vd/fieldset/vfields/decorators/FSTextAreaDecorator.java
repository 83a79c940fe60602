/*
 * Offers the Vaadin TextArea for single-valued fields other than Number subclasses and dates.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.TextArea;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

import java.util.Date;

public final class FSTextAreaDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return TextArea.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // A String field passes, but an Integer or a Date field fails, and so does any field whose
        // isCollection() is true.
        return (!field.isCollection() && !Number.class.isAssignableFrom(field.getType()) &&
                !Date.class.isAssignableFrom(field.getType()));
    }
}
