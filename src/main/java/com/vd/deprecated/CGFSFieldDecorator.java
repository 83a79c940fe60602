/*
 * Table column generator that shows the simple class name of an FSFieldDecorator's Vaadin field
 * type, leaving the cell empty when the value or its type is null.
 */
package com.vd.deprecated;

import com.vaadin.ui.Label;
import com.vaadin.ui.Table;
import com.vd.fieldset.FSFieldDecorator;
import com.vd.runtime.generators.AbstractColumnGenerator;

public class CGFSFieldDecorator extends AbstractColumnGenerator {

    private static final long serialVersionUID = 1L;

    @Override
    public Label generateCell(Table source, Object itemId, Object propertyId) {
        FSFieldDecorator value = (FSFieldDecorator) getValue(itemId, propertyId);

        if (value != null && value.getVaadinFieldType() != null) {
            return new Label(value.getVaadinFieldType().getSimpleName());
        }

        return null;
    }

    @Override
    protected String getGetterName(String propertyId) {
        // Capitalizes the first letter: "vaadinFieldType" becomes "getVaadinFieldType".
        return "get" + propertyId.substring(0, 1).toUpperCase().concat(propertyId.substring(1));
    }

}
