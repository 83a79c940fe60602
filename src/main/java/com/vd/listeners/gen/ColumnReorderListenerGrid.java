package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Grid;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EGrid;

/**
 *
 * This descriptor enables to wire listener of type com.vaadin.ui.Grid.ColumnReorderListener for components of type com.vaadin.ui.Grid, com.vd.runtime.components.EGrid.
 *
 **/

public final class ColumnReorderListenerGrid extends MListenerDescriptorAbstract {

    public ColumnReorderListenerGrid( Component ui )
    {
        // Grid's reorder event is its own nested class, distinct from Table's, so this is a
        // separate descriptor from ColumnReorderListenerTable.
        super( "addColumnReorderListener",
                Grid.ColumnReorderListener.class,
                Grid.ColumnReorderEvent.class,
                ui );
    }

    @Override
    public void initialize()
    {
        // Only Grid and EGrid are covered.
        componentTypes.add( Grid.class );
        componentTypes.add( EGrid.class );
    }

}
