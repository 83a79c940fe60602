/*
 * Declares that an ItemClickEvent.ItemClickListener, registered through addItemClickListener,
 * applies to Grid, Table, Tree, TreeTable and the project's EGrid and ETable.
 */
package com.vd.listeners.gen;

import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.Component;
import com.vaadin.ui.Grid;
import com.vaadin.ui.Table;
import com.vaadin.ui.Tree;
import com.vaadin.ui.TreeTable;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EGrid;
import com.vd.runtime.components.ETable;

@SuppressWarnings("all")
public final class ItemClickListenerItemClickEvent extends MListenerDescriptorAbstract {
    
    public ItemClickListenerItemClickEvent(Component component) {
        // ItemClickEvent serves twice here: as the event class itself and as the outer type of the
        // listener interface.
        super( "addItemClickListener", ItemClickEvent.ItemClickListener.class, ItemClickEvent.class, component);
    }
    
    @Override
    public void initialize(){
        componentTypes.add(Grid.class);
        componentTypes.add(Table.class);
        componentTypes.add(Tree.class);
        componentTypes.add(TreeTable.class);
        
        componentTypes.add(EGrid.class);
        componentTypes.add(ETable.class);
    }
}
