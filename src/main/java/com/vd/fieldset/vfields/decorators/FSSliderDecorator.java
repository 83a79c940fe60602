/*
 * Offers the Vaadin Slider for single-valued numeric fields.
 */
package com.vd.fieldset.vfields.decorators;

import com.vaadin.ui.Field;
import com.vaadin.ui.Slider;
import com.vd.fieldset.FSField;
import com.vd.fieldset.vfields.FSFieldDecoratorBase;

public final class FSSliderDecorator extends FSFieldDecoratorBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Field> getVaadinFieldType() {
        return Slider.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean appliesTo(final FSField field) {
        // Only Number subclasses such as Integer or Double match, and a primitive int or double
        // field is not assignable to Number, so it yields false.
        return (!field.isCollection() && Number.class.isAssignableFrom(field.getType()));
    }
}
