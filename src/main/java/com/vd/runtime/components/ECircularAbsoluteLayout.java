package com.vd.runtime.components;

import com.vaadin.ui.AbsoluteLayout;
import com.vaadin.ui.Component;

/**
 * Places its children evenly on a circle, clockwise from the top. The circle keeps padding
 * percent of the layout's size from each edge. The children's top-left corners lie on the circle,
 * shifted by hCorrection (in the layout's width unit) and vCorrection (in its height unit).
 */
public class ECircularAbsoluteLayout extends AbsoluteLayout {

    private static final long serialVersionUID = 1L;
    private int padding;
    private int hCorrection;
    private int vCorrection;

    public int getPadding() {
        return padding;
    }

    public void setPadding(final int padding) {
        this.padding = padding;
    }

    public int gethCorrection() {
        return hCorrection;
    }

    public void sethCorrection(final int hCorrection) {
        this.hCorrection = hCorrection;
    }

    public int getvCorrection() {
        return vCorrection;
    }

    public void setvCorrection(final int vCorrection) {
        this.vCorrection = vCorrection;
    }

    /**
     * Recomputes the position of every child.
     */
    public void replaceComponents() {
        final int count = getComponentCount();
        final float radius = (50 - padding) / 100f;
        int i = 0;
        for (final Component c : this) {
            final double angle = 2 * Math.PI * i++ / count - Math.PI / 2;
            final ComponentPosition position = getPosition(c);
            position.setLeft((float) (getWidth() * (0.5 + radius * Math.cos(angle))) + hCorrection, getWidthUnits());
            position.setTop((float) (getHeight() * (0.5 + radius * Math.sin(angle))) + vCorrection, getHeightUnits());
        }
    }

    /**
     * Lays the children out before each repaint, so the order of setters and addComponent does not
     * matter.
     */
    @Override
    public void beforeClientResponse(final boolean initial) {
        replaceComponents();
        super.beforeClientResponse(initial);
    }
}
