package com.vd.runtime.components;

import com.vaadin.server.FontAwesome;

/**
 * A button preset with the "search" caption and icon.
 */
public class EButtonSearch extends EButton {

    private static final long serialVersionUID = 1L;

    public EButtonSearch() {
        super("search", FontAwesome.SEARCH);
    }
}
