/*
 * Supplies the decorators for an ETouple component. getDecorators adds twelve new decorators, each
 * wrapping the same component, to a TreeSet the caller owns. Besides the general component
 * decorators, these are the container, margin and spacing ones. getSpecificDecorator returns a
 * decorator typed to ETouple. Each private helper just constructs one decorator, so no instance is
 * reused across calls.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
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
import com.vd.core.vaadin.decorators.gen.VEToupleDecorator;
import com.vd.runtime.components.ETouple;

import java.util.TreeSet;

/**
 * Decorator binding for ETouple, with the layout decorator set of VHorizontalLayout.
 */
public class VETouple extends VComponentAbstract<ETouple> {

    /**
     * Package-private, so only code in com.vd.gen can create one.
     */
    VETouple() {
        // Passes ETouple.class to VComponentAbstract; nothing else runs here.
        super(ETouple.class);
    }

    /**
     * Final, so subclasses cannot change the set. The TreeSet orders the decorators and drops one
     * that compares equal to one already present.
     */
    @Override
    protected final void getDecorators(TreeSet<VComponentDecorator> decorators, ETouple component) {
        // The set is never cleared, so what the caller put in stays. Any new decorator that
        // compares equal to an existing entry is dropped in favour of the earlier one. Iteration
        // order follows the set's ordering, not this list.
        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        // Compiles without a cast only because ETouple is a ComponentContainer, the type
        // getComponentContainerDecorator takes.
        decorators.add(getComponentContainerDecorator(component));
        decorators.add(getComponentDecorator(component));
        decorators.add(getIconDecorator(component));
        // These two lines need ETouple to implement Layout.MarginHandler and
        // Layout.SpacingHandler. Those are the parameter types of the two helpers, and no cast is
        // made.
        decorators.add(getMarginHandlerDecorator(component));
        decorators.add(getSpacingHandlerDecorator(component));
    }

    /**
     * Each helper wraps the component in one new decorator. The parameter type decides at compile
     * time which components it accepts.
     */
    private AbsolutePositionDecorator getAbsolutePositionDecorator(Component component) {
        return new AbsolutePositionDecorator(component);
    }

    private AbstractComponentDecorator getAbstractComponentDecorator(AbstractComponent component) {
        return new AbstractComponentDecorator(component);
    }

    private AbstractOrderedLayoutDecorator getAbstractOrderedLayoutDecorator(Component component) {
        return new AbstractOrderedLayoutDecorator(component);
    }

    private AlignmentHandlerDecorator getAlignmentHandlerDecorator(Component component) {
        return new AlignmentHandlerDecorator(component);
    }

    private AllPropertiesDecorator getAllPropertiesDecorator(Component component) {
        return new AllPropertiesDecorator(component);
    }

    private AwesomeDecorator getAwesomeDecorator(Component component) {
        return new AwesomeDecorator(component);
    }

    private CSSDecorator getCSSDecorator(Component component) {
        return new CSSDecorator(component);
    }

    private ComponentContainerDecorator getComponentContainerDecorator(ComponentContainer component) {
        return new ComponentContainerDecorator(component);
    }

    private ComponentDecorator getComponentDecorator(Component component) {
        return new ComponentDecorator(component);
    }

    private IconDecorator getIconDecorator(Component component) {
        return new IconDecorator(component);
    }

    private MarginHandlerDecorator getMarginHandlerDecorator(Layout.MarginHandler component) {
        return new MarginHandlerDecorator(component);
    }

    private SpacingHandlerDecorator getSpacingHandlerDecorator(Layout.SpacingHandler component) {
        return new SpacingHandlerDecorator(component);
    }

    /**
     * Returns a new VEToupleDecorator on every call.
     */
    @Override
    public VEToupleDecorator getSpecificDecorator(ETouple component) {
        // Returns the narrower VEToupleDecorator type, so callers avoid a cast.
        return new VEToupleDecorator(component);
    }
}
