/*
 * Ties the AbsoluteLayout class to the generic VComponentAbstract base and declares which
 * decorators apply to it. The base receives the class through the constructor. getDecorators fills
 * a sorted set with ten general decorators, each wrapping the same component instance, and
 * getSpecificDecorator supplies the decorator made for this one type. Each private factory wraps a
 * single constructor call, typed to the parameter that decorator accepts.
 */
package com.vd.gen;

import com.vaadin.ui.AbsoluteLayout;
import com.vd.core.vaadin.VComponentAbstract;
import com.vd.core.vaadin.decorators.gen.VAbsoluteLayoutDecorator;

public class VAbsoluteLayout extends VComponentAbstract<AbsoluteLayout> {

    /**
     * Package-private, so only code in com.vd.gen can create this wrapper.
     */
    VAbsoluteLayout() {
        super(com.vaadin.ui.AbsoluteLayout.class);
    }

    /**
     * Final, so subclasses cannot change the list. Because the set is a TreeSet, decorators end up
     * in its comparator order rather than the order of these calls, and one that compares equal to
     * an element already present is not added.
     */
    @Override
    protected final void getDecorators(
            java.util.TreeSet<com.vd.core.vaadin.VComponentDecorator> decorators,
            com.vaadin.ui.AbsoluteLayout component) {

        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        // Both factories accept any Component, so nothing at compile time limits them to a
        // particular kind of layout.
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        // This call compiles only because AbsoluteLayout is a ComponentContainer, the type
        // getComponentContainerDecorator requires.
        decorators.add(getComponentContainerDecorator(component));
        decorators.add(getComponentDecorator(component));
        decorators.add(getIconDecorator(component));
    }

    private com.vd.core.vaadin.decorators.AbsolutePositionDecorator getAbsolutePositionDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.AbsolutePositionDecorator(
                component);
    }

    /**
     * Takes AbstractComponent, narrower than the Component parameter most factories here use.
     */
    private com.vd.core.vaadin.decorators.AbstractComponentDecorator getAbstractComponentDecorator(
            com.vaadin.ui.AbstractComponent component) {
        return new com.vd.core.vaadin.decorators.AbstractComponentDecorator(
                component);
    }

    private com.vd.core.vaadin.decorators.AbstractOrderedLayoutDecorator getAbstractOrderedLayoutDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.AbstractOrderedLayoutDecorator(
                component);
    }

    private com.vd.core.vaadin.decorators.AlignmentHandlerDecorator getAlignmentHandlerDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.AlignmentHandlerDecorator(
                component);
    }

    private com.vd.core.vaadin.decorators.AllPropertiesDecorator getAllPropertiesDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.AllPropertiesDecorator(
                component);
    }

    private com.vd.core.vaadin.decorators.AwesomeDecorator getAwesomeDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.AwesomeDecorator(component);
    }

    private com.vd.core.vaadin.decorators.CSSDecorator getCSSDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.CSSDecorator(component);
    }

    private com.vd.core.vaadin.decorators.ComponentContainerDecorator getComponentContainerDecorator(
            com.vaadin.ui.ComponentContainer component) {
        return new com.vd.core.vaadin.decorators.ComponentContainerDecorator(
                component);
    }

    private com.vd.core.vaadin.decorators.ComponentDecorator getComponentDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.ComponentDecorator(component);
    }

    private com.vd.core.vaadin.decorators.IconDecorator getIconDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.IconDecorator(component);
    }

    /**
     * The covariant return type lets callers holding a VAbsoluteLayout get a
     * VAbsoluteLayoutDecorator without a cast; each call builds a new instance.
     */
    @Override
    public VAbsoluteLayoutDecorator getSpecificDecorator(
            com.vaadin.ui.AbsoluteLayout component) {
        return new VAbsoluteLayoutDecorator(component);
    }

}
