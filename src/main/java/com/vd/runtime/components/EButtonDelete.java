package com.vd.runtime.components;

import com.vaadin.server.FontAwesome;

/**
 * A button preset with the "delete" caption and icon.
 */
public class EButtonDelete extends EButton {

    private static final long serialVersionUID = 1L;

    public EButtonDelete() {
        super("delete", FontAwesome.TRASH_O);
    }
}
