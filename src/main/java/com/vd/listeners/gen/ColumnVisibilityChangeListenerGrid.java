/*
 * Supplies the descriptor base with column-visibility wiring for grids: the constructor fixes the
 * method name, Grid's nested listener and event classes and the target component, and initialize()
 * adds Grid and EGrid.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Grid;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EGrid;

/**
 *
 * This descriptor enables to wire listener of type com.vaadin.ui.Grid.ColumnVisibilityChangeListener for components of type com.vaadin.ui.Grid, com.vd.runtime.components.EGrid.
 *
 **/

public final class ColumnVisibilityChangeListenerGrid extends MListenerDescriptorAbstract {

    public ColumnVisibilityChangeListenerGrid( Component ui )
    {
        // Pairs the plain-string method name with Grid.ColumnVisibilityChangeListener; only the
        // class literals are checked by the compiler.
        super( "addColumnVisibilityChangeListener",
                Grid.ColumnVisibilityChangeListener.class,
                Grid.ColumnVisibilityChangeEvent.class,
                ui );
    }

    @Override
    public void initialize()
    {
        componentTypes.add( Grid.class );
        componentTypes.add( EGrid.class );
    }

}
