/*
 * Declares that Table.HeaderClickListener, registered through addHeaderClickListener and receiving
 * a Table.HeaderClickEvent when a column header is clicked, applies to Table, TreeTable and
 * ETable, the same three classes as the footer descriptor.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Table;
import com.vaadin.ui.TreeTable;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.ETable;

@SuppressWarnings("all")
public final class HeaderClickListenerTable extends MListenerDescriptorAbstract {
    
    public HeaderClickListenerTable(Component component) {
        super( "addHeaderClickListener", Table.HeaderClickListener.class, Table.HeaderClickEvent.class, component);
    }
    
    @Override
    public void initialize(){
        componentTypes.add(Table.class);
        componentTypes.add(TreeTable.class);
        
        componentTypes.add(ETable.class);
    }
}
