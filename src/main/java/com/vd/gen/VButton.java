/*
 * Links the Button component class to the VComponentAbstract base and lists its applicable
 * decorators. The class literal goes to the base constructor. getDecorators adds eleven decorators
 * to a sorted set, including the button-only and focus decorators, each wrapping the same Button
 * instance. getSpecificDecorator returns the decorator made for buttons. The private helpers are
 * single constructor calls typed to the interface each decorator accepts.
 */
package com.vd.gen;

import com.vaadin.ui.Button;
import com.vd.core.vaadin.VComponentAbstract;
import com.vd.core.vaadin.decorators.gen.VButtonDecorator;

public class VButton extends VComponentAbstract<Button> {

    /**
     * Package-private, so only com.vd.gen code constructs it.
     */
    VButton() {
        super(com.vaadin.ui.Button.class);
    }

    /**
     * Final. The TreeSet sorts by its comparator regardless of the order of these calls, and a
     * decorator comparing equal to one already in the set is not added a second time.
     */
    @Override
    protected final void getDecorators(
            java.util.TreeSet<com.vd.core.vaadin.VComponentDecorator> decorators,
            com.vaadin.ui.Button component) {

        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        // Added only for buttons: its helper accepts a Button, not a general Component.
        decorators.add(getButtonDecorator(component));
        decorators.add(getCSSDecorator(component));
        decorators.add(getComponentDecorator(component));
        // Compiles only because Button is a Component.Focusable.
        decorators.add(getFocusableDecorator(component));
        decorators.add(getIconDecorator(component));
    }

    private com.vd.core.vaadin.decorators.AbsolutePositionDecorator getAbsolutePositionDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.AbsolutePositionDecorator(
                component);
    }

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

    /**
     * Narrowest parameter in this class; it ties the ButtonDecorator to the concrete Button type.
     */
    private com.vd.core.vaadin.decorators.ButtonDecorator getButtonDecorator(
            com.vaadin.ui.Button component) {
        return new com.vd.core.vaadin.decorators.ButtonDecorator(component);
    }

    private com.vd.core.vaadin.decorators.CSSDecorator getCSSDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.CSSDecorator(component);
    }

    private com.vd.core.vaadin.decorators.ComponentDecorator getComponentDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.ComponentDecorator(component);
    }

    private com.vd.core.vaadin.decorators.FocusableDecorator getFocusableDecorator(
            com.vaadin.ui.Component.Focusable component) {
        return new com.vd.core.vaadin.decorators.FocusableDecorator(component);
    }

    private com.vd.core.vaadin.decorators.IconDecorator getIconDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.IconDecorator(component);
    }

    /**
     * Covariant return type, so callers get VButtonDecorator directly; a new instance is built on
     * every call.
     */
    @Override
    public VButtonDecorator getSpecificDecorator(
            com.vaadin.ui.Button component) {
        return new VButtonDecorator(component);
    }

}
