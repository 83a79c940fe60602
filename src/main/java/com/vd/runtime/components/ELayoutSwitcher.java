package com.vd.runtime.components;

import com.vaadin.ui.VerticalLayout;

/**
 * Shows one child at a time; switchComponent() moves on to the next one. Starts on the first
 * child, or on none when startEmpty. At the last child it wraps to the first only when loop.
 */
public class ELayoutSwitcher extends VerticalLayout {

    private static final long serialVersionUID = 1L;
    private boolean startEmpty;
    private boolean loop;
    private int currentComponentIndex;

    public ELayoutSwitcher() {
        super();
        // Every added child is hidden unless it is the current one.
        addComponentAttachListener(new ComponentAttachListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void componentAttachedToContainer(final ComponentAttachEvent event) {
                showCurrent();
            }
        });
    }

    public boolean isStartEmpty() {
        return startEmpty;
    }

    /**
     * Also goes back to the start: no child when startEmpty, else the first.
     */
    public void setStartEmpty(final boolean startEmpty) {
        this.startEmpty = startEmpty;
        currentComponentIndex = startEmpty ? -1 : 0;
        showCurrent();
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(final boolean loop) {
        this.loop = loop;
    }

    public int getCurrentComponentIndex() {
        return currentComponentIndex;
    }

    public void switchComponent() {
        if (currentComponentIndex + 1 < getComponentCount()) {
            currentComponentIndex++;
        } else if (loop) {
            currentComponentIndex = 0;
        }
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).setVisible(i == currentComponentIndex);
        }
    }
}
