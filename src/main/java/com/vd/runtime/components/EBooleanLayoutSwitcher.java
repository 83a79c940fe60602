package com.vd.runtime.components;

import com.vaadin.ui.VerticalLayout;

/**
 * Shows its first child while the status is true and its second while false;
 * switchComponent() flips the status.
 */
public class EBooleanLayoutSwitcher extends VerticalLayout {

    private static final long serialVersionUID = 1L;
    private boolean currentStatus = true;

    public EBooleanLayoutSwitcher() {
        super();
        // Every added child is hidden unless it is the one the status shows.
        addComponentAttachListener(new ComponentAttachListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void componentAttachedToContainer(final ComponentAttachEvent event) {
                showCurrent();
            }
        });
    }

    public boolean getCurrentStatus() {
        return currentStatus;
    }

    public void switchComponent() {
        currentStatus = !currentStatus;
        showCurrent();
    }

    private void showCurrent() {
        final int shown = currentStatus ? 0 : 1;
        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).setVisible(i == shown);
        }
    }
}
