/*
 * Describes the Vaadin TwinColSelect component to the descriptor framework by building decorator
 * objects around one component instance. getDecorators, a hook inherited from VComponentAbstract,
 * makes eleven add calls into a sorted set the caller supplies. getSpecificDecorator returns the
 * one decorator tied to this component type. The class has no fields, and each private helper only
 * constructs a decorator, so every call yields fresh instances.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.TwinColSelect;
import com.vd.core.vaadin.VComponentAbstract;
import com.vd.core.vaadin.VComponentDecorator;
import com.vd.core.vaadin.decorators.AbsolutePositionDecorator;
import com.vd.core.vaadin.decorators.AbstractComponentDecorator;
import com.vd.core.vaadin.decorators.AbstractOrderedLayoutDecorator;
import com.vd.core.vaadin.decorators.AlignmentHandlerDecorator;
import com.vd.core.vaadin.decorators.AllPropertiesDecorator;
import com.vd.core.vaadin.decorators.AwesomeDecorator;
import com.vd.core.vaadin.decorators.CSSDecorator;
import com.vd.core.vaadin.decorators.ComponentDecorator;
import com.vd.core.vaadin.decorators.FieldDecorator;
import com.vd.core.vaadin.decorators.FocusableDecorator;
import com.vd.core.vaadin.decorators.IconDecorator;
import com.vd.core.vaadin.decorators.gen.VTwinColSelectDecorator;

import java.util.TreeSet;

public class VTwinColSelect extends VComponentAbstract<TwinColSelect> {

    /**
     * Package-private, so only code in com.vd.gen, such as VaadinComponents, can create it. The
     * class literal passed up matches the type parameter.
     */
    VTwinColSelect() {
		super(TwinColSelect.class);
	}

	/**
	 * Fills the given set instead of returning one. As a TreeSet, the set's ordering decides
	 * iteration order, not the order of these calls, and a decorator that compares equal to one
	 * already present is not added. Being final, subclasses cannot change this list.
	 */
	@Override
    protected final void getDecorators(TreeSet<VComponentDecorator> decorators, TwinColSelect component) {

        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        decorators.add(getComponentDecorator(component));
        // The Field-typed and Component.Focusable-typed helpers accept the component only because
        // TwinColSelect implements those interfaces. A component type lacking either would fail to
        // compile at these two calls.
        decorators.add(getFieldDecorator(component));
        decorators.add(getFocusableDecorator(component));
        decorators.add(getIconDecorator(component));
    }



    /**
     * Each helper wraps the same component in a new decorator. The parameter type shows the
     * narrowest interface that decorator's constructor accepts.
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

    private ComponentDecorator getComponentDecorator(Component pComponent) {
        return new ComponentDecorator(pComponent);
    }

    private FieldDecorator getFieldDecorator(Field pComponent) {
        return new FieldDecorator(pComponent);
    }

    private FocusableDecorator getFocusableDecorator(Component.Focusable pComponent) {
        return new FocusableDecorator(pComponent);
    }

    private IconDecorator getIconDecorator(Component pComponent) {
        return new IconDecorator(pComponent);
    }

    /**
     * Creates a new decorator on every call. The narrowed return type lets callers holding a
     * VTwinColSelect get a VTwinColSelectDecorator without a cast.
     */
    @Override
    public VTwinColSelectDecorator getSpecificDecorator(TwinColSelect component) {
        return new VTwinColSelectDecorator(component);
    }

}
