/*
 * Supplies the descriptor base with column-resize wiring for Table, TreeTable and ETable,
 * mirroring ColumnResizeListenerGrid, which shares the method name but takes Grid's listener and
 * event types.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Table;
import com.vaadin.ui.TreeTable;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.ETable;

/**
 *
 * This descriptor enables to wire listener of type com.vaadin.ui.Table.ColumnResizeListener for components of type com.vaadin.ui.Table, com.vaadin.ui.TreeTable, com.vd.runtime.components.ETable.
 *
 **/

public final class ColumnResizeListenerTable extends MListenerDescriptorAbstract {

    public ColumnResizeListenerTable( Component ui )
    {
        // Table's nested listener and event types, not Grid's, go with this method name for the
        // table components added below.
        super( "addColumnResizeListener",
                Table.ColumnResizeListener.class,
                Table.ColumnResizeEvent.class,
                ui );
    }

    @Override
    public void initialize()
    {
        componentTypes.add( Table.class );
        componentTypes.add( TreeTable.class );
        componentTypes.add( ETable.class );
    }

}
