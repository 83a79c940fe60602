/*
 * Registers EBooleanLayoutSwitcher with the VComponentAbstract base through its class token and
 * two decorator sources. getDecorators offers twelve decorators, the largest set among these
 * descriptors, to a TreeSet owned by the caller. The container, margin and spacing factories take
 * specific interfaces, so the code compiles only if the component is an AbstractComponent, a
 * ComponentContainer, a Layout.MarginHandler and a Layout.SpacingHandler. getSpecificDecorator
 * returns the decorator made for this component alone.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.Layout;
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
import com.vd.core.vaadin.decorators.IconDecorator;
import com.vd.core.vaadin.decorators.MarginHandlerDecorator;
import com.vd.core.vaadin.decorators.SpacingHandlerDecorator;
import com.vd.core.vaadin.decorators.gen.VEBooleanLayoutSwitcherDecorator;
import com.vd.runtime.components.EBooleanLayoutSwitcher;

import java.util.TreeSet;

/**
 * Exposes the {@link EBooleanLayoutSwitcher} component.
 * 
 * Uses {@link VComponentAbstract} as a super type for common capabilities.
 * 
 * {@link #getSpecificDecorator(EBooleanLayoutSwitcher)} supplies the
 * component's own decorator, and
 * {@link #getDecorators(TreeSet, EBooleanLayoutSwitcher)} adds the decorators
 * for the further types the component implements.
 */
public class VEBooleanLayoutSwitcher extends VComponentAbstract<EBooleanLayoutSwitcher> {

	/**
	 * Package-private, so only classes in com.vd.gen can create it; the EBooleanLayoutSwitcher
	 * class token tells the base type which component class it describes.
	 */
	VEBooleanLayoutSwitcher() {
		super(EBooleanLayoutSwitcher.class);
	}

	/**
	 * Adding to a TreeSet leaves the iteration order to the set's comparator or natural ordering,
	 * not to the order of these lines, and drops any decorator that compares equal to an existing
	 * one. Final, so no subclass can change this set.
	 */
	@Override
	protected final void getDecorators(TreeSet<VComponentDecorator> decorators, EBooleanLayoutSwitcher component) {

		decorators.add(getAbsolutePositionDecorator(component));

		decorators.add(getAbstractComponentDecorator(component));

		decorators.add(getAbstractOrderedLayoutDecorator(component));

		decorators.add(getAlignmentHandlerDecorator(component));

		decorators.add(getAllPropertiesDecorator(component));

		decorators.add(getAwesomeDecorator(component));

		decorators.add(getCSSDecorator(component));

		decorators.add(getComponentContainerDecorator(component));

		decorators.add(getComponentDecorator(component));

		decorators.add(getIconDecorator(component));

		decorators.add(getMarginHandlerDecorator(component));

		decorators.add(getSpacingHandlerDecorator(component));

	}

	private AbsolutePositionDecorator getAbsolutePositionDecorator(Component component) {
		return new AbsolutePositionDecorator(component);
	}

	/**
	 * Only an AbstractComponent is accepted here, a stricter requirement than the Component taken
	 * by most other factories.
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

	/**
	 * EBooleanLayoutSwitcher is passed as a ComponentContainer, so the matching add call compiles
	 * only because it implements that interface.
	 */
	private ComponentContainerDecorator getComponentContainerDecorator(ComponentContainer component) {
		return new ComponentContainerDecorator(component);
	}

	private ComponentDecorator getComponentDecorator(Component component) {
		return new ComponentDecorator(component);
	}

	private IconDecorator getIconDecorator(Component component) {
		return new IconDecorator(component);
	}

	/**
	 * Takes Layout.MarginHandler; the component must implement it for the add call in
	 * getDecorators to compile.
	 */
	private MarginHandlerDecorator getMarginHandlerDecorator(Layout.MarginHandler component) {
		return new MarginHandlerDecorator(component);
	}

	/**
	 * Requires Layout.SpacingHandler, which the component must implement for the matching add call
	 * to compile.
	 */
	private SpacingHandlerDecorator getSpacingHandlerDecorator(Layout.SpacingHandler component) {
		return new SpacingHandlerDecorator(component);
	}

	/**
	 * The covariant return type gives callers VEBooleanLayoutSwitcherDecorator without a cast;
	 * every call builds a new instance.
	 */
	@Override
	public VEBooleanLayoutSwitcherDecorator getSpecificDecorator(EBooleanLayoutSwitcher component) {
		return new VEBooleanLayoutSwitcherDecorator(component);
	}

}
