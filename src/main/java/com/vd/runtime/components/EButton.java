/*
 * Subclass of Vaadin's Button with no behaviour of its own; each of its four constructors passes
 * the caption, icon or click listener on to the matching Button constructor.
 */
package com.vd.runtime.components;

import com.vaadin.server.Resource;
import com.vaadin.ui.Button;

public class EButton extends Button {

    private static final long serialVersionUID = 1L;

    public EButton() {
        super();
    }

    public EButton(final String caption) {
        super(caption);
    }

    public EButton(final String caption, final Resource icon) {
        super(caption, icon);
    }

    public EButton(final String caption, final Button.ClickListener listener) {
        super(caption, listener);
    }
}
