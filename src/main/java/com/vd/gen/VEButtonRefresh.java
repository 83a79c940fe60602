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
import com.vd.core.vaadin.decorators.gen.VEButtonRefreshDecorator;
import com.vd.runtime.components.EButtonRefresh;

import java.util.TreeSet;

/**
 * Only code in com.vd.gen can create this descriptor, since its constructor is package-private.
 * getDecorators is final, so subclasses cannot change which decorators an EButtonRefresh receives.
 */
public class VEButtonRefresh extends VComponentAbstract<EButtonRefresh>{

	/**
	 * This instance has package-level access.
	 */
	VEButtonRefresh() {
		// pass the specific vaadin component
		super(EButtonRefresh.class);
	}

	/**
	 * Calls the implemented decorators of this class.
	 * 
	 * @param decorators
	 * @param component 
	 */
	@Override
	protected final void getDecorators(TreeSet<VComponentDecorator> decorators, EButtonRefresh component) {
		// The set orders these by its comparator or by the decorators' natural ordering, not by
		// the order of these add calls. A decorator that compares equal to one already present is
		// silently dropped.
		decorators.add(getAbsolutePositionDecorator(component));
		decorators.add(getAbstractComponentDecorator(component));
		// AbstractOrderedLayoutDecorator and AlignmentHandlerDecorator accept any Component, so
		// the button can be passed to them as it stands.
		decorators.add(getAbstractOrderedLayoutDecorator(component));
		decorators.add(getAlignmentHandlerDecorator(component));
		decorators.add(getAllPropertiesDecorator(component));
		decorators.add(getAwesomeDecorator(component));
		// This call compiles only while EButtonRefresh is a Button. The AbstractComponent and
		// Component.Focusable calls carry the same kind of requirement, so changing its superclass
		// breaks them at compile time.
		decorators.add(getButtonDecorator(component));
		decorators.add(getCSSDecorator(component));
		decorators.add(getComponentDecorator(component));
		decorators.add(getFocusableDecorator(component));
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
	 * Get access to the data volume of element of type Button.
	 * 
	 * @param component
	 * @return 
	 */
	private ButtonDecorator getButtonDecorator(Button component) {
		return new ButtonDecorator(component);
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
	 * Get access to the data volume of element of type Component.
	 * 
	 * @param component
	 * @return 
	 */
	private ComponentDecorator getComponentDecorator(Component component) {
		return new ComponentDecorator(component);
	}

	/**
	 * Get access to the data volume of element of type Focusable.
	 * 
	 * @param component
	 * @return 
	 */
	private FocusableDecorator getFocusableDecorator(Component.Focusable component) {
		return new FocusableDecorator(component);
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
	public VEButtonRefreshDecorator getSpecificDecorator(EButtonRefresh element) {
		// The covariant return type gives callers a VEButtonRefreshDecorator without a cast. A new
		// instance is made on every call.
		return new VEButtonRefreshDecorator(element);
	}
}
