package com.vd.runtime.components;

import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

/**
 * Wraps one component and applies the given inline CSS to it.
 */
public class ECssLayout extends CssLayout {

    private static final long serialVersionUID = 1L;
    private final String css;

    public ECssLayout(final Component component, final String css) {
        super(component);
        this.css = css;
    }

    @Override
    protected String getCss(final Component c) {
        return css;
    }
}
