/*
 * Offers the Vaadin InlineDateField for single-valued fields typed as Date or a subclass of it.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.InlineDateField;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

import java.util.Date;

public final class FSInlineDateFieldDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return InlineDateField.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // This uses the same test as the other date decorators, so a java.util.Date field passes
        // unless isCollection() is true.
        return (!field.isCollection() && Date.class.isAssignableFrom(field.getType()));
    }
}
