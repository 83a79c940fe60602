package com.vd.runtime.components;

import com.vaadin.ui.AbstractOrderedLayout;
import com.vaadin.ui.Component;
import com.vaadin.ui.VerticalLayout;

/**
 * VerticalLayout with fluent setters. The boolean pairs are always (margin, spacing), and the
 * String arguments are style names.
 */
public class EVerticalLayout extends VerticalLayout {

    private static final long serialVersionUID = 1L;

    public EVerticalLayout() {
        super();
    }

    public EVerticalLayout(final boolean margin, final boolean spacing) {
        super();
        set(margin, spacing);
    }

    public EVerticalLayout(final Component... components) {
        super(components);
    }

    public EVerticalLayout set(final boolean margin, final boolean spacing) {
        setMargin(margin);
        setSpacing(spacing);
        return this;
    }

    public EVerticalLayout setFullSize() {
        setSizeFull();
        return this;
    }

    public EVerticalLayout setFullSize(final boolean margin, final boolean spacing, final String styleName) {
        setFullSize().set(margin, spacing).addStyleName(styleName);
        return this;
    }

    public EVerticalLayout setFullHeight(final boolean margin, final boolean spacing, final String styleName) {
        setHeight("100%");
        set(margin, spacing).addStyleName(styleName);
        return this;
    }

    /**
     * Gives this layout all the space its ordered parent has left over. Call it once attached.
     */
    public EVerticalLayout expand() {
        if (getParent() instanceof AbstractOrderedLayout) {
            ((AbstractOrderedLayout) getParent()).setExpandRatio(this, 1.0f);
        }
        return this;
    }
}
