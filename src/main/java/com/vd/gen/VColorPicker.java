/*
 * Registers ColorPicker with the VComponentAbstract base by passing it the class token and two
 * sources of decorators. getDecorators offers nine decorators to a TreeSet that the caller owns,
 * and each one is built fresh around the same component by a private factory method.
 * getSpecificDecorator returns the decorator made for ColorPicker alone. The class has no fields,
 * so every call works only from its arguments and the caller's set.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.ColorPicker;
import com.vaadin.ui.Component;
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
import com.vd.core.vaadin.decorators.IconDecorator;
import com.vd.core.vaadin.decorators.gen.VColorPickerDecorator;

import java.util.TreeSet;

/**
 * Exposes the {@link ColorPicker} component.
 * 
 * Uses {@link VComponentAbstract} as a super type for common capabilities.
 * 
 * {@link #getSpecificDecorator(ColorPicker)} supplies the component's own
 * decorator, and {@link #getDecorators(TreeSet, ColorPicker)} adds the
 * decorators for the further types the component implements.
 */
public class VColorPicker extends VComponentAbstract<ColorPicker> {

	/**
	 * Package-private, so only code in com.vd.gen can create this descriptor; the class token
	 * passed up tells the base type which component class it handles.
	 */
	VColorPicker() {
		super(ColorPicker.class);
	}

	/**
	 * In a TreeSet the order of these add calls does not decide iteration order; the set's
	 * comparator or natural ordering does. A decorator that compares equal to one already present
	 * is not added a second time. Final, so no subclass can change which decorators a ColorPicker
	 * receives.
	 */
	@Override
	protected final void getDecorators(TreeSet<VComponentDecorator> decorators, ColorPicker component) {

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

	private AbsolutePositionDecorator getAbsolutePositionDecorator(Component component) {
		return new AbsolutePositionDecorator(component);
	}

	/**
	 * The parameter is AbstractComponent rather than Component, so this call compiles only because
	 * ColorPicker extends AbstractComponent.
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

	private CSSDecorator getCSSDecorator(Component component) {
		return new CSSDecorator(component);
	}

	private ComponentDecorator getComponentDecorator(Component component) {
		return new ComponentDecorator(component);
	}

	private IconDecorator getIconDecorator(Component component) {
		return new IconDecorator(component);
	}

	/**
	 * The covariant return type lets a caller holding a VColorPicker get VColorPickerDecorator
	 * without a cast; each call builds a new decorator.
	 */
	@Override
	public VColorPickerDecorator getSpecificDecorator(ColorPicker component) {
		return new VColorPickerDecorator(component);
	}

}
