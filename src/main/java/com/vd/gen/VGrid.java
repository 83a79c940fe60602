/*
 * Binds the Vaadin Grid to its decorators. The package-private constructor registers Grid.class
 * with the generic base. getDecorators fills a caller-supplied TreeSet with ten decorators, each
 * wrapping the same Grid. getSpecificDecorator builds the Grid-only decorator. The private helpers
 * only construct decorators, and their parameter types fix which Vaadin interface each decorator
 * receives.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.Grid;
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
import com.vd.core.vaadin.decorators.FocusableDecorator;
import com.vd.core.vaadin.decorators.IconDecorator;

import java.util.TreeSet;

/**
 * Grid's specific Components
 */
public class VGrid extends VComponentAbstract<Grid> {

	/**
	 * Package-private, so only code in com.vd.gen can create it. The class literal hands the base
	 * the runtime type matching the generic parameter Grid.
	 */
	VGrid() {
		super(Grid.class);
	}
	/**
	 * Specific final decorator is not inserted in this collection.</br>
	 * So all these decorators will be compared.
	 */	
    @Override
    protected final void getDecorators(final TreeSet<VComponentDecorator> decorators, final Grid component) {
        // The TreeSet orders entries by its comparator or by the decorators' natural order, so
        // this sequence of add calls does not fix iteration order. An entry that compares equal to
        // one already present is silently dropped by add.
        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        decorators.add(getComponentDecorator(component));
        decorators.add(getFocusableDecorator(component));
        decorators.add(getIconDecorator(component));
	}

	/**
	 * Each helper builds a new decorator on every call, so separate getDecorators calls never
	 * share decorator instances. Most helpers accept any Component, so they compile for a Grid
	 * even where the decorator's name suggests another kind of component.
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
	/**
	 * The only helper here typed to Component.Focusable, so passing the Grid compiles only because
	 * Grid implements that interface.
	 */
	private FocusableDecorator getFocusableDecorator(final Component.Focusable component) {
		return new FocusableDecorator(component);
	}
	private IconDecorator getIconDecorator(final Component component) {
		return new IconDecorator(component);
	}
	

	/**
	 * A new decorator is built around the given Grid on each call, and nothing is cached between
	 * calls.
	 */
	@Override
	public com.vd.core.vaadin.decorators.gen.VGridDecorator getSpecificDecorator(Grid component) {
		return new com.vd.core.vaadin.decorators.gen.VGridDecorator(component);
	}
}
