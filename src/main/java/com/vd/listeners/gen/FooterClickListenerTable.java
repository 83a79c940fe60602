/*
 * Declares that Table.FooterClickListener, registered through addFooterClickListener and receiving
 * a Table.FooterClickEvent when a column footer is clicked, applies to Table, TreeTable and the
 * project's ETable.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Table;
import com.vaadin.ui.TreeTable;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.ETable;

@SuppressWarnings("all")
public final class FooterClickListenerTable extends MListenerDescriptorAbstract {
    
    public FooterClickListenerTable(Component component) {
        super( "addFooterClickListener", Table.FooterClickListener.class, Table.FooterClickEvent.class, component);
    }
    
    @Override
    public void initialize(){
        componentTypes.add(Table.class);
        componentTypes.add(TreeTable.class);
        
        componentTypes.add(ETable.class);
    }
}
