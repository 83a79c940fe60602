/*
 * Lets generated code chain layout setup in one expression, because set, setFullSize and
 * setFullWidth each return this same layout.
 */
package com.vd.runtime.components;

import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

/**
 * HorizontalLayout with fluent setters. The boolean pairs are always (margin, spacing).
 */
public class EHorizontalLayout extends HorizontalLayout {

    private static final long serialVersionUID = 1L;

    public EHorizontalLayout() {
        super();
    }

    public EHorizontalLayout(final boolean margin, final boolean spacing) {
        super();
        set(margin, spacing);
    }

    /**
     * Adds the components in the given order and leaves margin and spacing at the layout's
     * defaults.
     */
    public EHorizontalLayout(final Component... components) {
        super(components);
    }

    public EHorizontalLayout set(final boolean margin, final boolean spacing) {
        setMargin(margin);
        setSpacing(spacing);
        return this;
    }

    public EHorizontalLayout setFullSize() {
        setSizeFull();
        return this;
    }

    /**
     * Sets the full size first, then margin and spacing; both calls return this, so the result is
     * this layout.
     */
    public EHorizontalLayout setFullSize(final boolean margin, final boolean spacing) {
        return setFullSize().set(margin, spacing);
    }

    public EHorizontalLayout setFullWidth() {
        setWidth("100%");
        return this;
    }
}
