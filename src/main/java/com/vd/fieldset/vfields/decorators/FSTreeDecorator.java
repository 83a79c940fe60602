/*
 * Names the Vaadin Tree as a component type but never matches a field.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.Tree;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

public final class FSTreeDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return Tree.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // Constant false, whatever the field's type or collection flag.
        return false;
    }
}
