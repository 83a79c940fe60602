/*
 * Adapts a Vaadin TabSheet to the VComponentAbstract framework by listing the decorators that
 * apply to it. The base class receives TabSheet.class at construction. getDecorators fills a
 * caller-supplied sorted set with eleven new general-purpose decorators, each built over the same
 * component by a private helper. getSpecificDecorator separately supplies the decorator made for
 * TabSheet alone, and neither method keeps state between calls.
 */
package com.vd.gen;

import com.vaadin.ui.TabSheet;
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
import com.vd.core.vaadin.decorators.FocusableDecorator;
import com.vd.core.vaadin.decorators.IconDecorator;
import com.vd.core.vaadin.decorators.gen.VTabSheetDecorator;

import java.util.TreeSet;

public class VTabSheet extends VComponentAbstract<TabSheet> {
    /**
     * Package-private, so only code in com.vd.gen can create this adapter; the class literal tells
     * the base class which component type it handles.
     */
    VTabSheet() {
        super(TabSheet.class);
    }

    /**
     * Final, so subclasses cannot change this list. Because the target is a TreeSet, the set's own
     * ordering, not the order of these calls, decides iteration order, and a decorator that
     * compares equal to one already present is not added.
     */
    @Override
    protected final void getDecorators(TreeSet<VComponentDecorator> decorators, TabSheet component) {
        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        // The TabSheet can be passed here only because it is a ComponentContainer; this file uses
        // the container decorator in place of the Field decorator used for the other components.
        decorators.add(getComponentContainerDecorator(component));
        decorators.add(getComponentDecorator(component));
        decorators.add(getFocusableDecorator(component));
        decorators.add(getIconDecorator(component));
    }

    /**
     * Each helper declares the type it hands on, such as Component, AbstractComponent or
     * Focusable, and returns a fresh instance with no caching.
     */
    private AbsolutePositionDecorator getAbsolutePositionDecorator(com.vaadin.ui.Component component) {
        return new AbsolutePositionDecorator(component);
    }

    private AbstractComponentDecorator getAbstractComponentDecorator(com.vaadin.ui.AbstractComponent component) {
        return new AbstractComponentDecorator(component);
    }

    private AbstractOrderedLayoutDecorator getAbstractOrderedLayoutDecorator(com.vaadin.ui.Component component) {
        return new AbstractOrderedLayoutDecorator(component);
    }

    private AlignmentHandlerDecorator getAlignmentHandlerDecorator(com.vaadin.ui.Component component) {
        return new AlignmentHandlerDecorator(component);
    }

    private AllPropertiesDecorator getAllPropertiesDecorator(com.vaadin.ui.Component component) {
        return new AllPropertiesDecorator(component);
    }

    private AwesomeDecorator getAwesomeDecorator(com.vaadin.ui.Component component) {
        return new AwesomeDecorator(component);
    }

    private CSSDecorator getCSSDecorator(com.vaadin.ui.Component component) {
        return new CSSDecorator(component);
    }

    private ComponentContainerDecorator getComponentContainerDecorator(com.vaadin.ui.ComponentContainer component) {
        return new ComponentContainerDecorator(component);
    }

    private ComponentDecorator getComponentDecorator(com.vaadin.ui.Component component) {
        return new ComponentDecorator(component);
    }

    private FocusableDecorator getFocusableDecorator(com.vaadin.ui.Component.Focusable component) {
        return new FocusableDecorator(component);
    }

    private IconDecorator getIconDecorator(com.vaadin.ui.Component component) {
        return new IconDecorator(component);
    }

    /**
     * The return type is narrowed to the TabSheet-specific decorator, which is built apart from
     * getDecorators and is not added to the set there.
     */
    @Override
    public VTabSheetDecorator getSpecificDecorator(TabSheet component) {
        return new VTabSheetDecorator(component);
    }

}
