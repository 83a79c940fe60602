/*
 * Describes the Vaadin Video component to the descriptor framework. getDecorators makes nine add
 * calls into a caller-supplied sorted set. Every helper it uses takes only Component or
 * AbstractComponent, so no interface beyond those is required of Video. getSpecificDecorator
 * supplies the Video-specific decorator. With no fields, each call builds new decorator instances.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.Video;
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
import com.vd.core.vaadin.decorators.gen.VVideoDecorator;

import java.util.TreeSet;

public class VVideo extends VComponentAbstract<Video> {

    /**
     * Package-private constructor used from this package. It passes the class literal matching the
     * type parameter.
     */
    VVideo() {
		super(Video.class);
	}

	/**
	 * Fills the caller's set. Iteration order comes from the TreeSet's ordering, and a decorator
	 * comparing equal to an existing one is not added. Final, so subclasses cannot change the nine
	 * entries.
	 */
	@Override
    protected final void getDecorators(TreeSet<VComponentDecorator> decorators, Video component) {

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



    /**
     * Each helper returns a new decorator wrapping the same Video instance.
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

    private IconDecorator getIconDecorator(Component pComponent) {
        return new IconDecorator(pComponent);
    }

    /**
     * Creates a new VVideoDecorator every call. The narrowed return type spares callers a cast.
     */
    @Override
    public VVideoDecorator getSpecificDecorator(Video component) {
        return new VVideoDecorator(component);
    }

}
