/*
 * Pairs the Calendar component class with VComponentAbstract and declares its decorators. The
 * constructor passes the class literal up to the base. getDecorators fills a sorted set with nine
 * general decorators built around the same Calendar instance, and getSpecificDecorator returns the
 * calendar-only decorator. Each helper is one constructor call typed to what that decorator
 * accepts.
 */
package com.vd.gen;

import com.vaadin.ui.Calendar;
import com.vd.core.vaadin.VComponentAbstract;
import com.vd.core.vaadin.decorators.gen.VCalendarDecorator;

public class VCalendar extends VComponentAbstract<Calendar> {

    /**
     * Package-private: only code inside com.vd.gen creates it.
     */
    VCalendar() {
        super(com.vaadin.ui.Calendar.class);
    }

    /**
     * Final override. A TreeSet orders its elements by comparator, not insertion, and ignores a
     * decorator equal to one already held. The list is the same nine as VAudio, with no container
     * or focus decorator.
     */
    @Override
    protected final void getDecorators(
            java.util.TreeSet<com.vd.core.vaadin.VComponentDecorator> decorators,
            com.vaadin.ui.Calendar component) {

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
     * Needs the component as an AbstractComponent, which Calendar must be for the call above to
     * compile.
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
     * Covariant return, so a VCalendar caller gets VCalendarDecorator without casting; a fresh
     * instance is made per call.
     */
    @Override
    public VCalendarDecorator getSpecificDecorator(
            com.vaadin.ui.Calendar component) {
        return new VCalendarDecorator(component);
    }

}
