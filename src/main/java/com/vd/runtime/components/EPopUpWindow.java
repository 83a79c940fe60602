package com.vd.runtime.components;

import com.vaadin.ui.Component;
import com.vaadin.ui.Panel;
import com.vaadin.ui.UI;
import com.vaadin.ui.Window;

/**
 * Modal pop-up window. Sizes are CSS strings; "-1" leaves a side undefined. Built from a Panel,
 * it borrows the panel's caption and content and gives the content back when closed.
 */
public class EPopUpWindow extends Window {

    private static final long serialVersionUID = 1L;
    private final Panel panel;

    public EPopUpWindow(final String caption, final Component content, final String width, final String height) {
        this(caption, content, width, height, null);
    }

    /**
     * For a panel with defined width and height: the window takes the panel's size.
     */
    public EPopUpWindow(final Panel panel) {
        this(panel.getCaption(), panel.getContent(), null, null, panel);
        setWidth(panel.getWidth(), panel.getWidthUnits());
        setHeight(panel.getHeight(), panel.getHeightUnits());
    }

    public EPopUpWindow(final Panel panel, final String width, final String height) {
        this(panel.getCaption(), panel.getContent(), width, height, panel);
    }

    private EPopUpWindow(final String caption, final Component content, final String width, final String height,
            final Panel panel) {
        // Setting the content takes it out of the panel.
        super(caption, content);
        this.panel = panel;
        setWidth(width);
        setHeight(height);
        setModal(true);
    }

    public void show() {
        center();
        UI.getCurrent().addWindow(this);
    }

    @Override
    public void close() {
        super.close();
        // A close listener may already have given the content back.
        if (panel != null && getContent() != null) {
            panel.setContent(getContent());
        }
    }

    /**
     * Closes the window that contains the component, if any.
     */
    public static void closeOwnerWindow(final Component component) {
        Component c = component;
        while (c != null && !(c instanceof Window)) {
            c = c.getParent();
        }
        if (c != null) {
            ((Window) c).close();
        }
    }
}
