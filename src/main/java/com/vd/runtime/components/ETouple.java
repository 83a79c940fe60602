package com.vd.runtime.components;

import com.vaadin.ui.Component;

/**
 * Two components side by side, sharing the width equally.
 */
public class ETouple extends EHorizontalLayout {

    private static final long serialVersionUID = 1L;

    public ETouple() {
        super();
    }

    public ETouple(final Component left, final Component right) {
        super(left, right);
        setSpacing(true);
        setExpandRatio(left, 1.0f);
        setExpandRatio(right, 1.0f);
    }

    /**
     * The left component takes all the free width; the right one keeps its natural size.
     */
    public static class EToupleExpandLeft extends ETouple {

        private static final long serialVersionUID = 1L;

        public EToupleExpandLeft(final Component left, final Component right) {
            super(left, right);
            setExpandRatio(right, 0.0f);
        }
    }
}
