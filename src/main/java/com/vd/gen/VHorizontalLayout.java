/*
 * Binds the Vaadin HorizontalLayout to its decorators. The constructor passes
 * HorizontalLayout.class to the generic base. getDecorators fills a caller-supplied TreeSet with
 * twelve decorators over the same layout. getSpecificDecorator supplies the HorizontalLayout-only
 * decorator. The decorator list matches the grid layout's, including the container, margin-handler
 * and spacing-handler decorators, whose helper parameter types require HorizontalLayout to
 * implement ComponentContainer, Layout.MarginHandler and Layout.SpacingHandler.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Layout;
import com.vd.core.vaadin.VComponentAbstract;
import com.vd.core.vaadin.VComponentDecorator;
import com.vd.core.vaadin.decorators.AbsolutePositionDecorator;
import com.vd.core.vaadin.decorators.AbstractComponentDecorator;
import com.vd.core.vaadin.decorators.AbstractOrderedLayoutDecorator;
import com.vd.core.vaadin.decorators.AlignmentHandlerDecorator;
import com.vd.core.vaadin.decorators.AllPropertiesDecorator;
import com.vd.core.vaadin.decorators.AwesomeDecorator;
import com.vd.core.vaadin.decorators.CSSDecorator;
import com.vd.core.vaadin.decorators.ComponentContainerDecorator;
import com.vd.core.vaadin.decorators.ComponentDecorator;
import com.vd.core.vaadin.decorators.IconDecorator;
import com.vd.core.vaadin.decorators.MarginHandlerDecorator;
import com.vd.core.vaadin.decorators.SpacingHandlerDecorator;

import java.util.TreeSet;

/**
 * HorizontalLayout's specific Components
 */
public class VHorizontalLayout extends VComponentAbstract<HorizontalLayout> {

	/**
	 * Package-private, so instances come only from within com.vd.gen. The class literal ties the
	 * base to the HorizontalLayout runtime type.
	 */
	VHorizontalLayout() {
		super(HorizontalLayout.class);
	}
	/**
	 * Specific final decorator is not inserted in this collection.</br>
	 * So all these decorators will be compared.
	 */	
    @Override
    protected final void getDecorators(final TreeSet<VComponentDecorator> decorators, final HorizontalLayout component) {
        // Where each decorator sits in the TreeSet depends on its comparison, not on the order of
        // these calls. A duplicate by comparison is discarded, leaving the earlier entry in place.
        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        // Passes the layout as a ComponentContainer, which the helper's parameter type demands.
        decorators.add(getComponentContainerDecorator(component));
        decorators.add(getComponentDecorator(component));
        decorators.add(getIconDecorator(component));
        // The margin and spacing helpers narrow the same component to Layout.MarginHandler and
        // Layout.SpacingHandler. Removing either interface from the component type would break
        // compilation here.
        decorators.add(getMarginHandlerDecorator(component));
        decorators.add(getSpacingHandlerDecorator(component));
	}

	/**
	 * Each helper constructs a new decorator per call, so nothing carries over between successive
	 * getDecorators invocations.
	 */
	private AbsolutePositionDecorator getAbsolutePositionDecorator(final Component component) {
		return new AbsolutePositionDecorator(component);
	}
	private AbstractComponentDecorator getAbstractComponentDecorator(final AbstractComponent component) {
		return new AbstractComponentDecorator(component);
	}
	private AbstractOrderedLayoutDecorator getAbstractOrderedLayoutDecorator(final Component component) {
		return new AbstractOrderedLayoutDecorator(component);
	}
	private AlignmentHandlerDecorator getAlignmentHandlerDecorator(final Component component) {
		return new AlignmentHandlerDecorator(component);
	}
	private AllPropertiesDecorator getAllPropertiesDecorator(final Component component) {
		return new AllPropertiesDecorator(component);
	}
	private AwesomeDecorator getAwesomeDecorator(final Component component) {
		return new AwesomeDecorator(component);
	}
	private CSSDecorator getCSSDecorator(final Component component) {
		return new CSSDecorator(component);
	}
	private ComponentContainerDecorator getComponentContainerDecorator(final ComponentContainer component) {
		return new ComponentContainerDecorator(component);
	}
	private ComponentDecorator getComponentDecorator(final Component component) {
		return new ComponentDecorator(component);
	}
	private IconDecorator getIconDecorator(final Component component) {
		return new IconDecorator(component);
	}
	private MarginHandlerDecorator getMarginHandlerDecorator(final Layout.MarginHandler component) {
		return new MarginHandlerDecorator(component);
	}
	private SpacingHandlerDecorator getSpacingHandlerDecorator(final Layout.SpacingHandler component) {
		return new SpacingHandlerDecorator(component);
	}
	

	/**
	 * A fresh HorizontalLayout-specific decorator is created on every call for the supplied
	 * component.
	 */
	@Override
	public com.vd.core.vaadin.decorators.gen.VHorizontalLayoutDecorator getSpecificDecorator(HorizontalLayout component) {
		return new com.vd.core.vaadin.decorators.gen.VHorizontalLayoutDecorator(component);
	}
}
