package com.vd.runtime.components;

import com.vaadin.ui.VerticalLayout;

/**
 * A vertical layout that fills its slot and scrolls what does not fit in it.
 */
public class EVerticalSlot extends VerticalLayout {

    private static final long serialVersionUID = 1L;

    public EVerticalSlot() {
        super();
        setSizeFull();
        addStyleName("v-scrollable");
    }
}
