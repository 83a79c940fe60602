package com.vd.runtime.components;

import com.vaadin.server.FontAwesome;

/**
 * A button preset with the "refresh" caption and icon.
 */
public class EButtonRefresh extends EButton {

    private static final long serialVersionUID = 1L;

    public EButtonRefresh() {
        super("refresh", FontAwesome.REFRESH);
    }
}
