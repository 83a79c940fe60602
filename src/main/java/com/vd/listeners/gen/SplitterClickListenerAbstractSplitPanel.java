/*
 * Binds splitter-click listening to split panels: addSplitterClickListener, the nested
 * SplitterClickListener and SplitterClickEvent types and the monitored component go to the
 * superclass, and initialize adds the horizontal and vertical panel classes.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.AbstractSplitPanel;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalSplitPanel;
import com.vaadin.ui.VerticalSplitPanel;
import com.vd.listeners.MListenerDescriptorAbstract;

public final class SplitterClickListenerAbstractSplitPanel extends MListenerDescriptorAbstract {
    
    public SplitterClickListenerAbstractSplitPanel(Component monitored) {
        super("addSplitterClickListener", AbstractSplitPanel.SplitterClickListener.class, AbstractSplitPanel.SplitterClickEvent.class, monitored);
    }

    @Override
    public void initialize() {
        componentTypes.add(HorizontalSplitPanel.class);
        componentTypes.add(VerticalSplitPanel.class);
    }

}
