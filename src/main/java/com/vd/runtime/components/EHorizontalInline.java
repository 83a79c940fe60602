package com.vd.runtime.components;

import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

/**
 * A full-width row whose components are vertically centred on one line.
 */
public class EHorizontalInline extends HorizontalLayout {

    private static final long serialVersionUID = 1L;

    public EHorizontalInline() {
        this(new Component[0]);
    }

    public EHorizontalInline(final Component... components) {
        super(components);
        setWidth("100%");
        setDefaultComponentAlignment(Alignment.MIDDLE_LEFT);
    }
}
