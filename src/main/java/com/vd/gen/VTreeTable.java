/*
 * Adapts a Vaadin TreeTable to the VComponentAbstract framework by listing the decorators that
 * apply to it. The base class receives TreeTable.class. getDecorators adds twelve newly built
 * decorators over the same component to a caller-owned TreeSet, covering Field and Table behaviour
 * alongside the general ones. getSpecificDecorator gives the decorator made only for TreeTable,
 * and neither method stores anything between calls.
 */
package com.vd.gen;

import com.vaadin.ui.Field;
import com.vaadin.ui.TreeTable;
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
import com.vd.core.vaadin.decorators.TableDecorator;
import com.vd.core.vaadin.decorators.gen.VTreeTableDecorator;

import java.util.TreeSet;

public class VTreeTable extends VComponentAbstract<TreeTable> {
    /**
     * Package-private, so only com.vd.gen code can create it; TreeTable.class tells the base class
     * the handled type.
     */
    VTreeTable() {
        super(TreeTable.class);
    }

    /**
     * Final, so subclasses cannot change the set. Entries are ordered by the TreeSet's comparison
     * rather than by call order, and one that compares equal to an entry already present is not
     * added.
     */
    @Override
    protected final void getDecorators(TreeSet<VComponentDecorator> decorators, TreeTable component) {
        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        decorators.add(getComponentDecorator(component));
        // The cast only alters the static type for the Field-typed helper; a non-Field component
        // would throw ClassCastException here, and the remaining decorators would not be added.
        decorators.add(getFieldDecorator((Field) component));
        decorators.add(getFocusableDecorator(component));
        decorators.add(getIconDecorator(component));
        // A TreeTable can be passed to the Table-typed helper because it is a Table, so it gets
        // the same table decorator as a plain Table.
        decorators.add(getTableDecorator(component));
    }

    /**
     * Each helper returns a fresh decorator for the given component, typed by the interface or
     * class that decorator is handed.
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

    private TableDecorator getTableDecorator(com.vaadin.ui.Table component) {
        return new TableDecorator(component);
    }

    /**
     * Covariant override giving the TreeTable-specific decorator, built on each call and kept out
     * of the set filled by getDecorators.
     */
    @Override
    public VTreeTableDecorator getSpecificDecorator(TreeTable component) {
        return new VTreeTableDecorator(component);
    }

}
