package com.vd.runtime.components;

import com.vaadin.ui.HorizontalLayout;

/**
 * A horizontal layout that fills its slot and scrolls what does not fit in it.
 */
public class EHorizontalSlot extends HorizontalLayout {

    private static final long serialVersionUID = 1L;

    public EHorizontalSlot() {
        super();
        setSizeFull();
        addStyleName("v-scrollable");
    }
}
