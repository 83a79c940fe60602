/*
 * Binds the CheckBox component class to VComponentAbstract and lists the decorators that apply to
 * it. The base gets the class literal through the constructor. getDecorators puts eleven
 * decorators into a sorted set, among them field and focus decorators, each wrapping the same
 * CheckBox instance. getSpecificDecorator returns the checkbox-only decorator. Private helpers are
 * single constructor calls typed to the interface each decorator accepts.
 */
package com.vd.gen;

import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Field;
import com.vd.core.vaadin.VComponentAbstract;
import com.vd.core.vaadin.decorators.gen.VCheckBoxDecorator;

public class VCheckBox extends VComponentAbstract<CheckBox> {

    /**
     * Package-private, so construction is limited to com.vd.gen.
     */
    VCheckBox() {
        super(com.vaadin.ui.CheckBox.class);
    }

    /**
     * Final. The TreeSet's comparator fixes the final order, and a decorator equal to one already
     * present is not inserted again.
     */
    @Override
    protected final void getDecorators(
            java.util.TreeSet<com.vd.core.vaadin.VComponentDecorator> decorators,
            com.vaadin.ui.CheckBox component) {

        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        decorators.add(getComponentDecorator(component));
        // The component is cast to the raw Field type to match getFieldDecorator's raw Field
        // parameter.
        decorators.add(getFieldDecorator((Field) component));
        // Compiles because CheckBox is a Component.Focusable.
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

    private com.vd.core.vaadin.decorators.CSSDecorator getCSSDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.CSSDecorator(component);
    }

    private com.vd.core.vaadin.decorators.ComponentDecorator getComponentDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.ComponentDecorator(component);
    }

    /**
     * The parameter is the raw Field interface, which is why the caller casts.
     */
    private com.vd.core.vaadin.decorators.FieldDecorator getFieldDecorator(
            com.vaadin.ui.Field component) {
        return new com.vd.core.vaadin.decorators.FieldDecorator(component);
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
     * Covariant return of VCheckBoxDecorator; each call wraps the given component in a new
     * instance.
     */
    @Override
    public VCheckBoxDecorator getSpecificDecorator(
            com.vaadin.ui.CheckBox component) {
        return new VCheckBoxDecorator(component);
    }

}
