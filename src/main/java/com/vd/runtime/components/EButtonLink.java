/*
 * All constructors lead into the two-argument one, so the button gets the Valo link style
 * whichever way it is built.
 */
package com.vd.runtime.components;

import com.vaadin.server.Resource;
import com.vaadin.ui.Button;
import com.vaadin.ui.themes.ValoTheme;

/**
 * A button rendered as a hyperlink.
 */
public class EButtonLink extends Button {

    private static final long serialVersionUID = 1L;

    public EButtonLink() {
        this(null, null);
    }

    public EButtonLink(final String caption) {
        this(caption, null);
    }

    public EButtonLink(final Resource icon) {
        this(null, icon);
    }

    public EButtonLink(final String caption, final Resource icon) {
        super(caption, icon);
        // The style name is added after the Button constructor has set the caption and icon, so
        // the button is drawn as a hyperlink.
        addStyleName(ValoTheme.BUTTON_LINK);
    }
}
