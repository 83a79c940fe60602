/*
 * Supplies the decorators for an ETable component. getDecorators adds thirteen new decorators,
 * each wrapping the same table, to a caller-owned TreeSet. getSpecificDecorator returns a
 * decorator typed to ETable. Thirteen is the largest set among these bindings: the general
 * component decorators plus Field, Focusable, Table and the ETable-specific one. Every helper just
 * calls a constructor, so each call builds fresh instances.
 */
package com.vd.gen;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.Table;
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
import com.vd.core.vaadin.decorators.ETableDecorator;
import com.vd.core.vaadin.decorators.FieldDecorator;
import com.vd.core.vaadin.decorators.FocusableDecorator;
import com.vd.core.vaadin.decorators.IconDecorator;
import com.vd.core.vaadin.decorators.TableDecorator;
import com.vd.core.vaadin.decorators.gen.VETableDecorator;
import com.vd.runtime.components.ETable;

import java.util.TreeSet;

/**
 * Decorator binding for ETable: the VTable set plus the internal ETableDecorator, which generates the
 * row bean from the columns the TableDecorator defines.
 */
public class VETable extends VComponentAbstract<ETable> {

    /**
     * Package-private, so only code in com.vd.gen can create one.
     */
    VETable() {
        // Passes ETable.class to the base class; the constructor does nothing else.
        super(ETable.class);
    }

    /**
     * Final, so subclasses cannot change the set. The TreeSet orders the decorators and drops one
     * that compares equal to one already present.
     */
    @Override
    protected final void getDecorators(TreeSet<VComponentDecorator> decorators, ETable component) {
        // Only adds to the set, so prior entries remain. When two decorators compare equal, the
        // one added first stays. Reordering these lines therefore changes which one survives, not
        // how the set iterates.
        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        decorators.add(getComponentDecorator(component));
        // The only helper taking the concrete ETable type rather than a Vaadin interface, so
        // ETableDecorator is built from the table itself.
        decorators.add(getETableDecorator(component));
        // The raw Field cast is checked at run time and throws ClassCastException if the table is
        // not a Field. The other arguments need no cast.
        decorators.add(getFieldDecorator((Field) component));
        decorators.add(getFocusableDecorator(component));
        decorators.add(getIconDecorator(component));
        // Compiles without a cast only because ETable is a com.vaadin.ui.Table, the parameter type
        // of getTableDecorator.
        decorators.add(getTableDecorator(component));
    }

    /**
     * Every helper wraps the given component in one new decorator. Its parameter type decides at
     * compile time which components are accepted.
     */
    private AbsolutePositionDecorator getAbsolutePositionDecorator(Component component) {
        return new AbsolutePositionDecorator(component);
    }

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

    private ETableDecorator getETableDecorator(ETable component) {
        return new ETableDecorator(component);
    }

    private FieldDecorator getFieldDecorator(Field component) {
        return new FieldDecorator(component);
    }

    private FocusableDecorator getFocusableDecorator(Component.Focusable component) {
        return new FocusableDecorator(component);
    }

    private IconDecorator getIconDecorator(Component component) {
        return new IconDecorator(component);
    }

    private TableDecorator getTableDecorator(Table component) {
        return new TableDecorator(component);
    }

    /**
     * Returns a new VETableDecorator on every call.
     */
    @Override
    public VETableDecorator getSpecificDecorator(ETable component) {
        // Returns the narrower VETableDecorator type, so callers get it without casting.
        return new VETableDecorator(component);
    }
}
