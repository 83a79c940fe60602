package com.vd.runtime.components;

import com.vaadin.server.FontAwesome;

/**
 * A button preset with the "confirm" caption and icon.
 */
public class EButtonConfirm extends EButton {

    private static final long serialVersionUID = 1L;

    public EButtonConfirm() {
        super("confirm", FontAwesome.CHECK);
    }
}
