/*
 * Supplies the descriptor base with column-collapse wiring for tables: the constructor fixes the
 * registration method name, Table's nested listener and event classes and the target component,
 * and initialize() adds three table types.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Table;
import com.vaadin.ui.TreeTable;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.ETable;

/**
 *
 * This descriptor enables to wire listener of type com.vaadin.ui.Table.ColumnCollapseListener for components of type com.vaadin.ui.Table, com.vaadin.ui.TreeTable, com.vd.runtime.components.ETable.
 *
 **/

public final class ColumnCollapseListenerTable extends MListenerDescriptorAbstract {

    public ColumnCollapseListenerTable( Component ui )
    {
        // The method is named by a plain string, so the compiler does not check it against Table,
        // while the two class literals after it are checked.
        super( "addColumnCollapseListener",
                Table.ColumnCollapseListener.class,
                Table.ColumnCollapseEvent.class,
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
