/*
 * Supplies the descriptor base with column-reorder wiring for Table, TreeTable and ETable;
 * ColumnReorderListenerGrid uses the same method name but pairs it with Grid's own listener and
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
 * This descriptor enables to wire listener of type com.vaadin.ui.Table.ColumnReorderListener for components of type com.vaadin.ui.Table, com.vaadin.ui.TreeTable, com.vd.runtime.components.ETable.
 *
 **/

public final class ColumnReorderListenerTable extends MListenerDescriptorAbstract {

    public ColumnReorderListenerTable( Component ui )
    {
        super( "addColumnReorderListener",
                Table.ColumnReorderListener.class,
                Table.ColumnReorderEvent.class,
                ui );
    }

    @Override
    public void initialize()
    {
        componentTypes.add( Table.class );
        // Listed apart from Table, although TreeTable extends Table in Vaadin.
        componentTypes.add( TreeTable.class );
        componentTypes.add( ETable.class );
    }

}
