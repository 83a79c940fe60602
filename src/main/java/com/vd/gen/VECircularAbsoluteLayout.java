package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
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
import com.vd.core.vaadin.decorators.ECircularAbsoluteLayoutDecorator;
import com.vd.core.vaadin.decorators.IconDecorator;
import com.vd.core.vaadin.decorators.gen.VECircularAbsoluteLayoutDecorator;
import com.vd.runtime.components.ECircularAbsoluteLayout;

import java.util.TreeSet;

/**
 * Only code in com.vd.gen can create this descriptor, since its constructor is package-private.
 * getDecorators is final, so subclasses cannot change which decorators an ECircularAbsoluteLayout
 * receives.
 */
public class VECircularAbsoluteLayout extends VComponentAbstract<ECircularAbsoluteLayout>{

	/**
	 * This instance has package-level access.
	 */
	VECircularAbsoluteLayout() {
		// pass the specific vaadin component
		super(ECircularAbsoluteLayout.class);
	}

	/**
	 * Calls the implemented decorators of this class.
	 * 
	 * @param decorators
	 * @param component 
	 */
	@Override
	protected final void getDecorators(TreeSet<VComponentDecorator> decorators, ECircularAbsoluteLayout component) {
		// The set orders these by its comparator or by the decorators' natural ordering, not by
		// the order of these add calls. A decorator that compares equal to one already present is
		// silently dropped.
		decorators.add(getAbsolutePositionDecorator(component));
		decorators.add(getAbstractComponentDecorator(component));
		decorators.add(getAbstractOrderedLayoutDecorator(component));
		decorators.add(getAlignmentHandlerDecorator(component));
		decorators.add(getAllPropertiesDecorator(component));
		decorators.add(getAwesomeDecorator(component));
		decorators.add(getCSSDecorator(component));
		// This call compiles only while ECircularAbsoluteLayout is a ComponentContainer, and the
		// AbstractComponent call above requires it to be an AbstractComponent.
		decorators.add(getComponentContainerDecorator(component));
		decorators.add(getComponentDecorator(component));
		// This is the only decorator here that takes the concrete ECircularAbsoluteLayout type
		// rather than a Vaadin interface or base class.
		decorators.add(getECircularAbsoluteLayoutDecorator(component));
		decorators.add(getIconDecorator(component));
	}

	// DECORATORS DESCRIPTION

	/**
	 * Get access to the data volume of element of type Component.
	 * 
	 * @param component
	 * @return 
	 */
	private AbsolutePositionDecorator getAbsolutePositionDecorator(Component component) {
		// Each call builds a fresh decorator with nothing cached. Two runs of getDecorators
		// therefore yield distinct instances wrapping the same component.
		return new AbsolutePositionDecorator(component);
	}

	/**
	 * Get access to the data volume of element of type AbstractComponent.
	 * 
	 * @param component
	 * @return 
	 */
	private AbstractComponentDecorator getAbstractComponentDecorator(AbstractComponent component) {
		return new AbstractComponentDecorator(component);
	}

	/**
	 * Get access to the data volume of element of type Component.
	 * 
	 * @param component
	 * @return 
	 */
	private AbstractOrderedLayoutDecorator getAbstractOrderedLayoutDecorator(Component component) {
		return new AbstractOrderedLayoutDecorator(component);
	}

	/**
	 * Get access to the data volume of element of type Component.
	 * 
	 * @param component
	 * @return 
	 */
	private AlignmentHandlerDecorator getAlignmentHandlerDecorator(Component component) {
		return new AlignmentHandlerDecorator(component);
	}

	/**
	 * Get access to the data volume of element of type Component.
	 * 
	 * @param component
	 * @return 
	 */
	private AllPropertiesDecorator getAllPropertiesDecorator(Component component) {
		return new AllPropertiesDecorator(component);
	}

	/**
	 * Get access to the data volume of element of type Component.
	 * 
	 * @param component
	 * @return 
	 */
	private AwesomeDecorator getAwesomeDecorator(Component component) {
		return new AwesomeDecorator(component);
	}

	/**
	 * Get access to the data volume of element of type Component.
	 * 
	 * @param component
	 * @return 
	 */
	private CSSDecorator getCSSDecorator(Component component) {
		return new CSSDecorator(component);
	}

	/**
	 * Get access to the data volume of element of type ComponentContainer.
	 * 
	 * @param component
	 * @return 
	 */
	private ComponentContainerDecorator getComponentContainerDecorator(ComponentContainer component) {
		return new ComponentContainerDecorator(component);
	}

	/**
	 * Get access to the data volume of element of type Component.
	 * 
	 * @param component
	 * @return 
	 */
	private ComponentDecorator getComponentDecorator(Component component) {
		return new ComponentDecorator(component);
	}

	/**
	 * Get access to the data volume of element of type ECircularAbsoluteLayout.
	 * 
	 * @param component
	 * @return 
	 */
	private ECircularAbsoluteLayoutDecorator getECircularAbsoluteLayoutDecorator(ECircularAbsoluteLayout component) {
		return new ECircularAbsoluteLayoutDecorator(component);
	}

	/**
	 * Get access to the data volume of element of type Component.
	 * 
	 * @param component
	 * @return 
	 */
	private IconDecorator getIconDecorator(Component component) {
		return new IconDecorator(component);
	}

	/**
	 * Creates the decorator specific to this component type.
	 *
	 * @param element
	 */
	@Override
	public VECircularAbsoluteLayoutDecorator getSpecificDecorator(ECircularAbsoluteLayout element) {
		// The covariant return type gives callers a VECircularAbsoluteLayoutDecorator without a
		// cast. A new instance is made on every call.
		return new VECircularAbsoluteLayoutDecorator(element);
	}
}
