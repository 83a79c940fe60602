/*
 * Binds the Vaadin Image to its decorators. The constructor registers Image.class with the generic
 * base. getDecorators puts nine decorators, each wrapping the same image, into a caller-supplied
 * TreeSet. getSpecificDecorator returns the Image-only decorator. Every helper here accepts
 * Component or AbstractComponent, so the list contains no focusable, field or container decorator.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.Image;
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

import java.util.TreeSet;

/**
 * Image's specific Components
 */
public class VImage extends VComponentAbstract<Image> {

	/**
	 * Package-private, so only com.vd.gen code creates it. The class literal tells the base which
	 * runtime type it serves.
	 */
	VImage() {
		super(Image.class);
	}
	/**
	 * Specific final decorator is not inserted in this collection.</br>
	 * So all these decorators will be compared.
	 */	
    @Override
    protected final void getDecorators(final TreeSet<VComponentDecorator> decorators, final Image component) {
        // TreeSet.add sorts entries by comparison and ignores one equal to an entry already
        // present, so the order of these nine calls does not set iteration order.
        decorators.add(getAbsolutePositionDecorator(component));
        // This helper's parameter is AbstractComponent, the one helper here that needs more than
        // plain Component.
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        decorators.add(getComponentDecorator(component));
        decorators.add(getIconDecorator(component));
	}

	/**
	 * A new decorator is built on every helper call, so instances are not shared across
	 * getDecorators calls.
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
	private IconDecorator getIconDecorator(final Component component) {
		return new IconDecorator(component);
	}
	

	/**
	 * Each call wraps the given Image in a new specific decorator.
	 */
	@Override
	public com.vd.core.vaadin.decorators.gen.VImageDecorator getSpecificDecorator(Image component) {
		return new com.vd.core.vaadin.decorators.gen.VImageDecorator(component);
	}
}
