/*
 * Binds sort listening to grids: the superclass gets the addSortListener method name, the
 * SortListener interface, the SortEvent class and the monitored component, and initialize puts
 * Grid and EGrid in componentTypes.
 */
package com.vd.listeners.gen;

import com.vaadin.event.SortEvent;
import com.vaadin.ui.Component;
import com.vaadin.ui.Grid;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EGrid;

public final class SortListenerSortEvent extends MListenerDescriptorAbstract {
    
    public SortListenerSortEvent(Component monitored) {
        super("addSortListener", SortEvent.SortListener.class, SortEvent.class, monitored);
    }

    @Override
    public void initialize() {
        componentTypes.add(Grid.class);
        componentTypes.add(EGrid.class);
    }

}
