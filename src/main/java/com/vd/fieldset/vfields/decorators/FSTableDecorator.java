/*
 * Names the Vaadin Table as a component type while matching no field.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.Table;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

public final class FSTableDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return Table.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // Hard-wired false, so no field is accepted here, whether it holds a collection or a
        // single value.
        return false;
    }
}
