package com.vd.runtime.components;

import com.vaadin.server.FontAwesome;

/**
 * A button preset with the "cancel" caption and icon.
 */
public class EButtonCancel extends EButton {

    private static final long serialVersionUID = 1L;

    public EButtonCancel() {
        super("cancel", FontAwesome.TIMES_CIRCLE);
    }
}
