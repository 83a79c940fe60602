/*
 * Offers the Vaadin NativeSelect for every field, collection or not, without any type check.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.NativeSelect;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

public final class FSNativeSelectDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return NativeSelect.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // Always true, so this decorator matches any field, including collections.
        return true;
    }
}
