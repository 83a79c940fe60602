/*
 * Describes the Vaadin VerticalLayout to the descriptor framework. getDecorators makes twelve add
 * calls into a caller-supplied sorted set. Besides the common decorators, these include ones typed
 * on ComponentContainer, Layout.MarginHandler and Layout.SpacingHandler. getSpecificDecorator
 * returns the layout-specific decorator. The class holds no state, and each helper returns a new
 * decorator around the component it is given.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.Layout;
import com.vaadin.ui.VerticalLayout;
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
import com.vd.core.vaadin.decorators.gen.VVerticalLayoutDecorator;

import java.util.TreeSet;

public class VVerticalLayout extends VComponentAbstract<VerticalLayout> {

    /**
     * Package-private, so instances come from this package, such as the registry in
     * VaadinComponents. The class literal matches the type parameter.
     */
    VVerticalLayout() {
		super(VerticalLayout.class);
	}

	/**
	 * Adds into the set the caller owns. Iteration follows the TreeSet's ordering rather than
	 * these calls, and a decorator comparing equal to one already present is silently skipped.
	 * Final, so the list is fixed for all subclasses.
	 */
	@Override
    protected final void getDecorators(TreeSet<VComponentDecorator> decorators, VerticalLayout component) {

        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        // Passing the layout to the ComponentContainer-typed helper compiles because
        // VerticalLayout is a ComponentContainer.
        decorators.add(getComponentContainerDecorator(component));
        decorators.add(getComponentDecorator(component));
        decorators.add(getIconDecorator(component));
        // The MarginHandler and SpacingHandler helpers take the nested Layout interfaces. These
        // two calls therefore depend on VerticalLayout implementing both.
        decorators.add(getMarginHandlerDecorator(component));
        decorators.add(getSpacingHandlerDecorator(component));
    }



    /**
     * Each helper constructs a fresh decorator. Its parameter type is the narrowest interface that
     * decorator's constructor accepts.
     */
    private AbsolutePositionDecorator getAbsolutePositionDecorator(Component pComponent) {
        return new AbsolutePositionDecorator(pComponent);
    }

    private AbstractComponentDecorator getAbstractComponentDecorator(AbstractComponent pComponent) {
        return new AbstractComponentDecorator(pComponent);
    }

    private AbstractOrderedLayoutDecorator getAbstractOrderedLayoutDecorator(Component pComponent) {
        return new AbstractOrderedLayoutDecorator(pComponent);
    }

    private AlignmentHandlerDecorator getAlignmentHandlerDecorator(Component pComponent) {
        return new AlignmentHandlerDecorator(pComponent);
    }

    private AllPropertiesDecorator getAllPropertiesDecorator(Component pComponent) {
        return new AllPropertiesDecorator(pComponent);
    }

    private AwesomeDecorator getAwesomeDecorator(Component pComponent) {
        return new AwesomeDecorator(pComponent);
    }

    private CSSDecorator getCSSDecorator(Component pComponent) {
        return new CSSDecorator(pComponent);
    }

    private ComponentContainerDecorator getComponentContainerDecorator(ComponentContainer pComponent) {
        return new ComponentContainerDecorator(pComponent);
    }

    private ComponentDecorator getComponentDecorator(Component pComponent) {
        return new ComponentDecorator(pComponent);
    }

    private IconDecorator getIconDecorator(Component pComponent) {
        return new IconDecorator(pComponent);
    }

    /**
     * Wraps the component through its Layout.MarginHandler view only.
     */
    private MarginHandlerDecorator getMarginHandlerDecorator(Layout.MarginHandler pComponent) {
        return new MarginHandlerDecorator(pComponent);
    }

    /**
     * Wraps the component through its Layout.SpacingHandler view only.
     */
    private SpacingHandlerDecorator getSpacingHandlerDecorator(Layout.SpacingHandler pComponent) {
        return new SpacingHandlerDecorator(pComponent);
    }

    /**
     * A new VVerticalLayoutDecorator per call. The narrowed return type avoids casts for callers
     * of this class.
     */
    @Override
    public VVerticalLayoutDecorator getSpecificDecorator(VerticalLayout component) {
        return new VVerticalLayoutDecorator(component);
    }

}
