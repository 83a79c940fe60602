/*
 * Offers the Vaadin PopupDateField for single-valued fields typed as Date or a subclass.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.PopupDateField;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

import java.util.Date;

public final class FSPopupDateFieldDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return PopupDateField.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // A Date field that isCollection() reports as a collection gets false, and so does any
        // non-Date type such as String.
        return (!field.isCollection() && Date.class.isAssignableFrom(field.getType()));
    }
}
