/*
 * Builds each cell of a generated table column as a checkbox set once from the row's value and
 * locked against edits.
 */
package com.vd.runtime.generators;

import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Table;

/**
 * A read-only CheckBox showing the row's boolean property.
 */
public class CGCheckBoxReadOnly extends AbstractColumnGenerator {

    private static final long serialVersionUID = 1L;

    @Override
    public Component generateCell(Table source, Object itemId, Object propertyId) {
        // A null or non-Boolean value shows the box unticked.
        CheckBox checkBox = new CheckBox(null, Boolean.TRUE.equals(getValue(itemId, propertyId)));
        checkBox.setReadOnly(true);
        return checkBox;
    }
}
