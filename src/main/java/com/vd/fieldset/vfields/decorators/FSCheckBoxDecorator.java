/*
 * Pairs the Vaadin CheckBox with Boolean or boolean fields.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Field;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

public final class FSCheckBoxDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return CheckBox.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // Because && binds before ||, a primitive boolean type matches even when isCollection() is
        // true, while a Boolean type must also not be a collection.
        return (!field.isCollection() && Boolean.class.isAssignableFrom(field.getType()) ||
                boolean.class.isAssignableFrom(field.getType()));
    }
}
