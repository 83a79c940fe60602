/*
 * Offers the Vaadin RichTextArea for single-valued fields that are neither numbers nor dates.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.RichTextArea;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

import java.util.Date;

public final class FSRichTextAreaDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return RichTextArea.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // Number covers boxed types like Integer or BigDecimal but not primitive int, which is not
        // assignable to Number, so an int field passes this test.
        return (!field.isCollection() && !Number.class.isAssignableFrom(field.getType()) &&
                !Date.class.isAssignableFrom(field.getType()));
    }
}
