/*
 * Binds selection listening to grids: the superclass gets the addSelectionListener method name,
 * the listener interface, the event class and the monitored component, and initialize adds Grid
 * and EGrid to componentTypes.
 */
package com.vd.listeners.gen;

import com.vaadin.event.SelectionEvent;
import com.vaadin.ui.Component;
import com.vaadin.ui.Grid;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EGrid;

public final class SelectionListenerSelectionEvent extends MListenerDescriptorAbstract {
    
    public SelectionListenerSelectionEvent(Component monitored) {
        super("addSelectionListener", SelectionEvent.SelectionListener.class, SelectionEvent.class, monitored);
    }

    @Override
    public void initialize() {
        componentTypes.add(Grid.class);
        componentTypes.add(EGrid.class);
    }

}
