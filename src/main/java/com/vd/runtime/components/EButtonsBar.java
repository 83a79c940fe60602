package com.vd.runtime.components;

import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;

/**
 * A row of action buttons with spacing between them, as wide as its buttons.
 */
public class EButtonsBar extends HorizontalLayout {

    private static final long serialVersionUID = 1L;

    public EButtonsBar() {
        this(new Button[0]);
    }

    public EButtonsBar(final Button... buttons) {
        super(buttons);
        setSpacing(true);
    }
}
