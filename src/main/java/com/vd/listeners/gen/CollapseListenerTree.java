/*
 * Describes the tree collapse listener for Tree and TreeTable. appliesTo(TreeTable.class) matches
 * the second entry directly, and any subclass of either class also matches.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Tree;
import com.vaadin.ui.TreeTable;
import com.vd.listeners.MListenerDescriptorAbstract;

public final class CollapseListenerTree extends MListenerDescriptorAbstract {

	public CollapseListenerTree(final Component component) {
		super("addCollapseListener", Tree.CollapseListener.class, Tree.CollapseEvent.class, component);
	}

	@Override
	public void initialize() {
		componentTypes.add(Tree.class);
		componentTypes.add(TreeTable.class);
	}

}
