package com.vd.runtime.components;

import com.vaadin.server.FontAwesome;

/**
 * A button preset with the "reset" caption and icon.
 */
public class EButtonReset extends EButton {

    private static final long serialVersionUID = 1L;

    public EButtonReset() {
        super("reset", FontAwesome.UNDO);
    }
}
