/*
 * Registers ComboBox with the VComponentAbstract base through its class token and two decorator
 * sources. getDecorators offers eleven decorators, each wrapping the same component, to a
 * caller-owned TreeSet. Each private factory takes the narrowest interface its decorator needs, so
 * the list also records, checked at compile time, that ComboBox is an AbstractComponent, a Field
 * and a Component.Focusable. getSpecificDecorator supplies the decorator made for ComboBox alone.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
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
import com.vd.core.vaadin.decorators.gen.VComboBoxDecorator;

import java.util.TreeSet;

/**
 * Exposes the {@link ComboBox} component.
 * 
 * Uses {@link VComponentAbstract} as a super type for common capabilities.
 * 
 * {@link #getSpecificDecorator(ComboBox)} supplies the component's own
 * decorator, and {@link #getDecorators(TreeSet, ComboBox)} adds the
 * decorators for the further types the component implements.
 */
public class VComboBox extends VComponentAbstract<ComboBox> {

	/**
	 * Package-private, so only classes in com.vd.gen can create it; the ComboBox class token is
	 * what the base type receives as the handled component class.
	 */
	VComboBox() {
		super(ComboBox.class);
	}

	/**
	 * The TreeSet orders entries by its own comparison, not by the order of these calls, and skips
	 * any decorator that compares equal to one already held. Final, so subclasses cannot alter
	 * this set of decorators.
	 */
	@Override
	protected final void getDecorators(TreeSet<VComponentDecorator> decorators, ComboBox component) {

		decorators.add(getAbsolutePositionDecorator(component));

		decorators.add(getAbstractComponentDecorator(component));

		decorators.add(getAbstractOrderedLayoutDecorator(component));

		decorators.add(getAlignmentHandlerDecorator(component));

		decorators.add(getAllPropertiesDecorator(component));

		decorators.add(getAwesomeDecorator(component));

		decorators.add(getCSSDecorator(component));

		decorators.add(getComponentDecorator(component));

		decorators.add(getFieldDecorator(component));

		decorators.add(getFocusableDecorator(component));

		decorators.add(getIconDecorator(component));

	}

	private AbsolutePositionDecorator getAbsolutePositionDecorator(Component component) {
		return new AbsolutePositionDecorator(component);
	}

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

	private CSSDecorator getCSSDecorator(Component component) {
		return new CSSDecorator(component);
	}

	private ComponentDecorator getComponentDecorator(Component component) {
		return new ComponentDecorator(component);
	}

	/**
	 * Typed as Field, so ComboBox reaches FieldDecorator through that interface; a component type
	 * that is not a Field would make the call above fail to compile.
	 */
	private FieldDecorator getFieldDecorator(Field component) {
		return new FieldDecorator(component);
	}

	/**
	 * Takes Component.Focusable, which ComboBox must implement for the matching add call to
	 * compile.
	 */
	private FocusableDecorator getFocusableDecorator(Component.Focusable component) {
		return new FocusableDecorator(component);
	}

	private IconDecorator getIconDecorator(Component component) {
		return new IconDecorator(component);
	}

	/**
	 * Returns the narrower VComboBoxDecorator type, so callers need no cast; each call creates a
	 * new instance.
	 */
	@Override
	public VComboBoxDecorator getSpecificDecorator(ComboBox component) {
		return new VComboBoxDecorator(component);
	}

}
