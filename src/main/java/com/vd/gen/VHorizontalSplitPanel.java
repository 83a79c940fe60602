/*
 * Binds the Vaadin HorizontalSplitPanel to its decorators. The constructor gives
 * HorizontalSplitPanel.class to the generic base. getDecorators adds ten decorators over the same
 * panel to a caller-supplied TreeSet. getSpecificDecorator returns the panel-only decorator. The
 * list includes the ComponentContainer decorator but, unlike the ordered and grid layouts, no
 * margin or spacing decorators.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.HorizontalSplitPanel;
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

import java.util.TreeSet;

/**
 * HorizontalSplitPanel's specific Components
 */
public class VHorizontalSplitPanel extends VComponentAbstract<HorizontalSplitPanel> {

	/**
	 * Package-private constructor. The class literal lets the base know the concrete
	 * HorizontalSplitPanel type.
	 */
	VHorizontalSplitPanel() {
		super(HorizontalSplitPanel.class);
	}
	/**
	 * Specific final decorator is not inserted in this collection.</br>
	 * So all these decorators will be compared.
	 */	
    @Override
    protected final void getDecorators(final TreeSet<VComponentDecorator> decorators, final HorizontalSplitPanel component) {
        // The TreeSet positions each decorator through comparison, so the order written here is
        // not the order of iteration. An entry that compares equal to an existing one is not
        // stored.
        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        // The helper takes a ComponentContainer, so the split panel is passed through that
        // interface to the container decorator.
        decorators.add(getComponentContainerDecorator(component));
        decorators.add(getComponentDecorator(component));
        decorators.add(getIconDecorator(component));
	}

	/**
	 * Each helper returns a newly constructed decorator, so every getDecorators call produces its
	 * own instances.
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
	private ComponentContainerDecorator getComponentContainerDecorator(final ComponentContainer component) {
		return new ComponentContainerDecorator(component);
	}
	private ComponentDecorator getComponentDecorator(final Component component) {
		return new ComponentDecorator(component);
	}
	private IconDecorator getIconDecorator(final Component component) {
		return new IconDecorator(component);
	}
	

	/**
	 * Creates a new HorizontalSplitPanel-specific decorator on each call; none is cached.
	 */
	@Override
	public com.vd.core.vaadin.decorators.gen.VHorizontalSplitPanelDecorator getSpecificDecorator(HorizontalSplitPanel component) {
		return new com.vd.core.vaadin.decorators.gen.VHorizontalSplitPanelDecorator(component);
	}
}
