/*
 * Registers the Audio component class with VComponentAbstract and names the decorators that apply
 * to it. The constructor hands the class literal to the base. getDecorators puts nine general
 * decorators, each wrapping the same Audio instance, into a sorted set, and getSpecificDecorator
 * yields the decorator made for audio components.
 */
package com.vd.gen;

import com.vaadin.ui.Audio;
import com.vd.core.vaadin.VComponentAbstract;
import com.vd.core.vaadin.decorators.gen.VAudioDecorator;

public class VAudio extends VComponentAbstract<Audio> {

    /**
     * Package-private constructor, reachable only within com.vd.gen.
     */
    VAudio() {
        super(com.vaadin.ui.Audio.class);
    }

    /**
     * Final, so the list cannot be overridden. The TreeSet imposes its comparator order and
     * silently skips a decorator equal to one already present. Neither container nor focus
     * decorators appear here.
     */
    @Override
    protected final void getDecorators(
            java.util.TreeSet<com.vd.core.vaadin.VComponentDecorator> decorators,
            com.vaadin.ui.Audio component) {

        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        decorators.add(getComponentDecorator(component));
        decorators.add(getIconDecorator(component));
    }

    private com.vd.core.vaadin.decorators.AbsolutePositionDecorator getAbsolutePositionDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.AbsolutePositionDecorator(
                component);
    }

    /**
     * Requires an AbstractComponent, which Audio must be for this call to compile.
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

    private com.vd.core.vaadin.decorators.ComponentDecorator getComponentDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.ComponentDecorator(component);
    }

    private com.vd.core.vaadin.decorators.IconDecorator getIconDecorator(
            com.vaadin.ui.Component component) {
        return new com.vd.core.vaadin.decorators.IconDecorator(component);
    }

    /**
     * Covariant return of VAudioDecorator; a new instance per call, wrapping the given component.
     */
    @Override
    public VAudioDecorator getSpecificDecorator(com.vaadin.ui.Audio component) {
        return new VAudioDecorator(component);
    }

}
