/*
 * Binds the Vaadin InlineDateField to its decorators. The constructor passes InlineDateField.class
 * to the generic base. getDecorators adds eleven decorators over the same field to a
 * caller-supplied TreeSet. getSpecificDecorator returns the InlineDateField-only decorator. Beyond
 * the decorators shared with Image, it adds a field decorator and a focusable decorator, whose
 * helpers take the component as a raw Field and as Component.Focusable.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.InlineDateField;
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

import java.util.TreeSet;

/**
 * InlineDateField's specific Components
 */
public class VInlineDateField extends VComponentAbstract<InlineDateField> {

	/**
	 * Package-private constructor. The class literal gives the base the InlineDateField runtime
	 * type that matches the generic parameter.
	 */
	VInlineDateField() {
		super(InlineDateField.class);
	}
	/**
	 * Specific final decorator is not inserted in this collection.</br>
	 * So all these decorators will be compared.
	 */	
    @Override
    protected final void getDecorators(final TreeSet<VComponentDecorator> decorators, final InlineDateField component) {
        // Each decorator lands in the TreeSet by comparison, not by call order. Any decorator that
        // compares equal to one already added is discarded.
        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        decorators.add(getComponentDecorator(component));
        // The cast hands the component to the helper as the raw Field type its parameter declares.
        // The field decorator is the one entry here built from that view of the component.
        decorators.add(getFieldDecorator((Field)component));
        // Passing the component as Component.Focusable compiles only because InlineDateField
        // implements that interface.
        decorators.add(getFocusableDecorator(component));
        decorators.add(getIconDecorator(component));
	}

	/**
	 * Each helper calls new, so every getDecorators call yields distinct decorator objects.
	 */
	private AbsolutePositionDecorator getAbsolutePositionDecorator(final Component component) {
		return new AbsolutePositionDecorator(component);
	}
	private AbstractComponentDecorator getAbstractComponentDecorator(final AbstractComponent component) {
		return new AbstractComponentDecorator(component);
	}
	private AbstractOrderedLayoutDecorator getAbstractOrderedLayoutDecorator(final Component component) {
		return new AbstractOrderedLayoutDecorator(component);
	}
	private AlignmentHandlerDecorator getAlignmentHandlerDecorator(final Component component) {
		return new AlignmentHandlerDecorator(component);
	}
	private AllPropertiesDecorator getAllPropertiesDecorator(final Component component) {
		return new AllPropertiesDecorator(component);
	}
	private AwesomeDecorator getAwesomeDecorator(final Component component) {
		return new AwesomeDecorator(component);
	}
	private CSSDecorator getCSSDecorator(final Component component) {
		return new CSSDecorator(component);
	}
	private ComponentDecorator getComponentDecorator(final Component component) {
		return new ComponentDecorator(component);
	}
	private FieldDecorator getFieldDecorator(final Field component) {
		return new FieldDecorator(component);
	}
	private FocusableDecorator getFocusableDecorator(final Component.Focusable component) {
		return new FocusableDecorator(component);
	}
	private IconDecorator getIconDecorator(final Component component) {
		return new IconDecorator(component);
	}
	

	/**
	 * A new InlineDateField-specific decorator is built for the given component on each call.
	 */
	@Override
	public com.vd.core.vaadin.decorators.gen.VInlineDateFieldDecorator getSpecificDecorator(InlineDateField component) {
		return new com.vd.core.vaadin.decorators.gen.VInlineDateFieldDecorator(component);
	}
}
