/*
 * Builds the designer screen on the base layout without a logo. It adds a 280px tree column headed
 * Tree and a 280px properties column, and narrows the left column to 200px.
 */
package com.vd.layout;

import com.vd.runtime.components.EVerticalLayout;
import com.vd.runtime.tools.HTML;

public class DesignerLayout extends MainLayout {

	private static final long serialVersionUID = 1L;
	private final EVerticalLayout tree;
	private final EVerticalLayout properties;

	public DesignerLayout() {
		super("Designer", false);

		tree = initTree();
		// The base constructor has already added left and right, so index 1 gives left, tree,
		// right. Index 3 below then gives left, tree, right, properties.
		addComponent(tree, 1);

		properties = initProperties();
		addComponent(properties, 3);

		tree.addComponent(HTML.Label(HTML.h2("Tree")));

		left().setWidth("200px");
	}

	private EVerticalLayout initTree() {
		final EVerticalLayout tree = new EVerticalLayout();
		tree.setFullHeight(true, true, "tree");
		tree.setWidth("280px");

		return tree;
	}

	private EVerticalLayout initProperties() {
		final EVerticalLayout properties = new EVerticalLayout();
		properties.setFullHeight(true, false, "dproperties");
		properties.setWidth("280px");

		return properties;
	}

	public final EVerticalLayout tree() {
		return tree;
	}

	public final EVerticalLayout properties() {
		return properties;
	}

}
