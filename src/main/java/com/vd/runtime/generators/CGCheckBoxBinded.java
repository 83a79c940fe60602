package com.vd.runtime.generators;

import com.vaadin.data.util.MethodProperty;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Table;

/**
 * A CheckBox bound to the row's boolean property: ticking it calls the row's setter.
 */
public class CGCheckBoxBinded extends AbstractColumnGenerator {

    private static final long serialVersionUID = 1L;

    @Override
    public Component generateCell(Table source, Object itemId, Object propertyId) {
        CheckBox checkBox = new CheckBox(null, new MethodProperty<Boolean>(itemId, String.valueOf(propertyId)));
        checkBox.setImmediate(true);
        return checkBox;
    }
}
