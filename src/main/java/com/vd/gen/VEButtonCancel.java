/*
 * Supplies the designer decorators for an EButtonCancel. getDecorators fills a caller-supplied
 * TreeSet with new instances of eleven general decorators, each built by a private helper, and
 * getSpecificDecorator returns the EButtonCancel-specific one. The helpers only construct a
 * decorator around the component. Their parameter types show what each decorator needs of it: an
 * EButtonCancel must be an AbstractComponent, a Button and a Component.Focusable for this class to
 * compile.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vd.core.vaadin.VComponentAbstract;
import com.vd.core.vaadin.VComponentDecorator;
import com.vd.core.vaadin.decorators.AbsolutePositionDecorator;
import com.vd.core.vaadin.decorators.AbstractComponentDecorator;
import com.vd.core.vaadin.decorators.AbstractOrderedLayoutDecorator;
import com.vd.core.vaadin.decorators.AlignmentHandlerDecorator;
import com.vd.core.vaadin.decorators.AllPropertiesDecorator;
import com.vd.core.vaadin.decorators.AwesomeDecorator;
import com.vd.core.vaadin.decorators.ButtonDecorator;
import com.vd.core.vaadin.decorators.CSSDecorator;
import com.vd.core.vaadin.decorators.ComponentDecorator;
import com.vd.core.vaadin.decorators.FocusableDecorator;
import com.vd.core.vaadin.decorators.IconDecorator;
import com.vd.core.vaadin.decorators.gen.VEButtonCancelDecorator;
import com.vd.runtime.components.EButtonCancel;

import java.util.TreeSet;

/**
 * Decorator binding for EButtonCancel. Like VButton, it receives the Button and Focusable decorators.
 */
public class VEButtonCancel extends VComponentAbstract<EButtonCancel> {

    /**
     * Package-private, so only code in com.vd.gen can create one.
     */
    VEButtonCancel() {
        // Passes the handled component class to the base class.
        super(EButtonCancel.class);
    }

    /**
     * Final, so subclasses cannot change the set. The TreeSet orders the decorators and drops one
     * that compares equal to one already present.
     */
    @Override
    protected final void getDecorators(TreeSet<VComponentDecorator> decorators, EButtonCancel component) {
        // The TreeSet's ordering, not the order of these calls, decides how the decorators are
        // iterated. A fresh instance is created on every call.
        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getButtonDecorator(component));
        decorators.add(getCSSDecorator(component));
        decorators.add(getComponentDecorator(component));
        decorators.add(getFocusableDecorator(component));
        decorators.add(getIconDecorator(component));
    }

    private AbsolutePositionDecorator getAbsolutePositionDecorator(Component component) {
        return new AbsolutePositionDecorator(component);
    }

    /**
     * Typed as AbstractComponent, which the AbstractComponentDecorator is built on.
     */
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

    /**
     * Typed as Button, so ButtonDecorator receives the EButtonCancel as a Button.
     */
    private ButtonDecorator getButtonDecorator(Button component) {
        return new ButtonDecorator(component);
    }

    private CSSDecorator getCSSDecorator(Component component) {
        return new CSSDecorator(component);
    }

    private ComponentDecorator getComponentDecorator(Component component) {
        return new ComponentDecorator(component);
    }

    /**
     * Typed as Component.Focusable; passing the EButtonCancel here compiles only because it
     * implements that interface.
     */
    private FocusableDecorator getFocusableDecorator(Component.Focusable component) {
        return new FocusableDecorator(component);
    }

    private IconDecorator getIconDecorator(Component component) {
        return new IconDecorator(component);
    }

    /**
     * Returns a new VEButtonCancelDecorator on every call.
     */
    @Override
    public VEButtonCancelDecorator getSpecificDecorator(EButtonCancel component) {
        // The caller owns the returned decorator; nothing is cached.
        return new VEButtonCancelDecorator(component);
    }
}
