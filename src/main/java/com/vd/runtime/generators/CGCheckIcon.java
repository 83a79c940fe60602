package com.vd.runtime.generators;

import com.vaadin.server.FontAwesome;
import com.vaadin.ui.Component;
import com.vaadin.ui.Table;
import com.vd.runtime.tools.HTML;

/**
 * A check icon when the row's boolean property is true, an empty cell otherwise.
 */
public class CGCheckIcon extends AbstractColumnGenerator {

    private static final long serialVersionUID = 1L;

    @Override
    public Component generateCell(Table source, Object itemId, Object propertyId) {
        return Boolean.TRUE.equals(getValue(itemId, propertyId)) ? HTML.Label(FontAwesome.CHECK.getHtml()) : null;
    }
}
