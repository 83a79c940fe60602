package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Grid;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EGrid;

/**
 *
 * This descriptor enables to wire listener of type com.vaadin.ui.Grid.ColumnResizeListener for components of type com.vaadin.ui.Grid, com.vd.runtime.components.EGrid.
 *
 **/

public final class ColumnResizeListenerGrid extends MListenerDescriptorAbstract {

    public ColumnResizeListenerGrid( Component ui )
    {
        // These are Grid's nested resize types, not Table's; ColumnResizeListenerTable covers the
        // Table side with its own event class.
        super( "addColumnResizeListener",
                Grid.ColumnResizeListener.class,
                Grid.ColumnResizeEvent.class,
                ui );
    }

    @Override
    public void initialize()
    {
        // Same two types as the other Grid descriptors.
        componentTypes.add( Grid.class );
        componentTypes.add( EGrid.class );
    }

}
