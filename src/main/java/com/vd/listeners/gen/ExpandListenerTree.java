/*
 * Declares that a Tree.ExpandListener, registered through addExpandListener and given a
 * Tree.ExpandEvent when a node is expanded, is supported by Tree and TreeTable.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Tree;
import com.vaadin.ui.TreeTable;
import com.vd.listeners.MListenerDescriptorAbstract;

@SuppressWarnings("all")
public final class ExpandListenerTree extends MListenerDescriptorAbstract {
    
    public ExpandListenerTree(Component component) {
        super( "addExpandListener", Tree.ExpandListener.class, Tree.ExpandEvent.class, component);
    }
    
    @Override
    public void initialize(){
        componentTypes.add(Tree.class);
        componentTypes.add(TreeTable.class);
    }
}
