/*
 * Adapts a Vaadin Tree to the VComponentAbstract framework by listing the decorators that apply to
 * it. Tree.class goes to the base class on construction. getDecorators adds eleven decorators,
 * each newly wrapped around the same Tree, to a TreeSet supplied by the caller, with a Field
 * decorator among them. getSpecificDecorator provides the decorator meant for Tree alone.
 */
package com.vd.gen;

import com.vaadin.ui.Field;
import com.vaadin.ui.Tree;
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
import com.vd.core.vaadin.decorators.gen.VTreeDecorator;

import java.util.TreeSet;

public class VTree extends VComponentAbstract<Tree> {
    /**
     * Visible only inside com.vd.gen; the class literal names the handled component type.
     */
    VTree() {
        super(Tree.class);
    }

    /**
     * Final, so subclasses cannot add or remove decorators. The TreeSet sorts what is added and
     * keeps only one of any entries that compare equal, so call order here does not set iteration
     * order.
     */
    @Override
    protected final void getDecorators(TreeSet<VComponentDecorator> decorators, Tree component) {
        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        decorators.add(getComponentDecorator(component));
        // Casting to Field lets the Field-typed helper accept the Tree; if the component were not
        // a Field, ClassCastException would stop the method here.
        decorators.add(getFieldDecorator((Field) component));
        decorators.add(getFocusableDecorator(component));
        decorators.add(getIconDecorator(component));
    }

    /**
     * Each helper makes a new decorator for the given component and caches nothing, so two calls
     * to getDecorators give two sets of distinct objects.
     */
    private AbsolutePositionDecorator getAbsolutePositionDecorator(com.vaadin.ui.Component component) {
        return new AbsolutePositionDecorator(component);
    }

    private AbstractComponentDecorator getAbstractComponentDecorator(com.vaadin.ui.AbstractComponent component) {
        return new AbstractComponentDecorator(component);
    }

    private AbstractOrderedLayoutDecorator getAbstractOrderedLayoutDecorator(com.vaadin.ui.Component component) {
        return new AbstractOrderedLayoutDecorator(component);
    }

    private AlignmentHandlerDecorator getAlignmentHandlerDecorator(com.vaadin.ui.Component component) {
        return new AlignmentHandlerDecorator(component);
    }

    private AllPropertiesDecorator getAllPropertiesDecorator(com.vaadin.ui.Component component) {
        return new AllPropertiesDecorator(component);
    }

    private AwesomeDecorator getAwesomeDecorator(com.vaadin.ui.Component component) {
        return new AwesomeDecorator(component);
    }

    private CSSDecorator getCSSDecorator(com.vaadin.ui.Component component) {
        return new CSSDecorator(component);
    }

    private ComponentDecorator getComponentDecorator(com.vaadin.ui.Component component) {
        return new ComponentDecorator(component);
    }

    private FieldDecorator getFieldDecorator(com.vaadin.ui.Field component) {
        return new FieldDecorator(component);
    }

    private FocusableDecorator getFocusableDecorator(com.vaadin.ui.Component.Focusable component) {
        return new FocusableDecorator(component);
    }

    private IconDecorator getIconDecorator(com.vaadin.ui.Component component) {
        return new IconDecorator(component);
    }

    /**
     * Returns the Tree-specific decorator under a narrowed return type; this is separate from the
     * set built by getDecorators.
     */
    @Override
    public VTreeDecorator getSpecificDecorator(Tree component) {
        return new VTreeDecorator(component);
    }

}
