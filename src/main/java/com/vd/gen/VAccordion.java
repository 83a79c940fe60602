/*
 * Connects the Accordion class to VComponentAbstract and lists the decorators that apply to an
 * accordion. The constructor passes the class literal to the base. getDecorators adds eleven
 * general decorators, each built around the same Accordion instance, to a sorted set, and
 * getSpecificDecorator returns the accordion-only decorator. Every private helper is one
 * constructor call whose parameter type states what the decorator needs from the component.
 */
package com.vd.gen;

import com.vaadin.ui.Accordion;
import com.vd.core.vaadin.VComponentAbstract;
import com.vd.core.vaadin.decorators.gen.VAccordionDecorator;

public class VAccordion extends VComponentAbstract<Accordion> {

    /**
     * Package-private: instances come only from code in com.vd.gen.
     */
    VAccordion() {
        super(com.vaadin.ui.Accordion.class);
    }

    /**
     * Final override. The TreeSet orders the decorators by its own comparator, not by these calls,
     * and it drops any decorator that compares equal to one it already holds.
     */
    @Override
    protected final void getDecorators(
            java.util.TreeSet<com.vd.core.vaadin.VComponentDecorator> decorators,
            com.vaadin.ui.Accordion component) {

        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        // Compiles only because Accordion is a ComponentContainer.
        decorators.add(getComponentContainerDecorator(component));
        decorators.add(getComponentDecorator(component));
        // Unlike VAbsoluteLayout, this list includes the focus decorator, which needs the
        // component as Component.Focusable.
        decorators.add(getFocusableDecorator(component));
        decorators.add(getIconDecorator(component));
    }

    private com.vd.core.vaadin.decorators.AbsolutePositionDecorator getAbsolutePositionDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.AbsolutePositionDecorator(
                component);
    }

    /**
     * The only helper here that requires AbstractComponent rather than a plain Component or a
     * narrower interface.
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

    /**
     * The parameter type Component.Focusable restricts this helper to focusable components such as
     * Accordion.
     */
    private com.vd.core.vaadin.decorators.FocusableDecorator getFocusableDecorator(
            com.vaadin.ui.Component.Focusable component) {
        return new com.vd.core.vaadin.decorators.FocusableDecorator(component);
    }

    private com.vd.core.vaadin.decorators.IconDecorator getIconDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.IconDecorator(component);
    }

    /**
     * Returns the covariant VAccordionDecorator, so no cast is needed by callers of this subclass;
     * a fresh decorator is made per call.
     */
    @Override
    public VAccordionDecorator getSpecificDecorator(
            com.vaadin.ui.Accordion component) {
        return new VAccordionDecorator(component);
    }

}
