package com.vd.runtime.components;

import com.vaadin.server.FontAwesome;

/**
 * A button preset with the "save" caption and icon.
 */
public class EButtonSave extends EButton {

    private static final long serialVersionUID = 1L;

    public EButtonSave() {
        super("save", FontAwesome.SAVE);
    }
}
