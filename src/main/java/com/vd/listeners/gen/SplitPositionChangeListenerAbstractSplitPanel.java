/*
 * Binds split-position listening to split panels: the superclass receives
 * addSplitPositionChangeListener, the listener and event types nested in AbstractSplitPanel, and
 * the monitored component.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.AbstractSplitPanel;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalSplitPanel;
import com.vaadin.ui.VerticalSplitPanel;
import com.vd.listeners.MListenerDescriptorAbstract;

public final class SplitPositionChangeListenerAbstractSplitPanel extends MListenerDescriptorAbstract {
    
    public SplitPositionChangeListenerAbstractSplitPanel(Component monitored) {
        super("addSplitPositionChangeListener", AbstractSplitPanel.SplitPositionChangeListener.class, AbstractSplitPanel.SplitPositionChangeEvent.class, monitored);
    }

    @Override
    public void initialize() {
        // The abstract parent that declares the listener is not added itself, only its two
        // concrete panels.
        componentTypes.add(HorizontalSplitPanel.class);
        componentTypes.add(VerticalSplitPanel.class);
    }

}
