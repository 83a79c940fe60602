/*
 * Supplies the decorator objects for a Vaadin ListSelect. The constructor passes ListSelect.class
 * to the VComponentAbstract base. getDecorators wraps one given ListSelect in eleven general
 * decorators and adds them to a TreeSet the caller supplies. getSpecificDecorator wraps the same
 * component in a VListSelectDecorator. Each private helper only constructs one decorator, and its
 * parameter type states what that decorator needs. That includes Field and Component.Focusable,
 * which a ListSelect must implement for this code to compile. Nothing is kept between calls.
 */
package com.vd.gen;

import com.vaadin.ui.ListSelect;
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
import com.vd.core.vaadin.decorators.gen.VListSelectDecorator;

import java.util.TreeSet;

/*
 * ListSelect specific class
 *
 */
public class VListSelect extends VComponentAbstract<ListSelect> {

    /**
     * Package-private, so only com.vd.gen code can create it; ListSelect.class matches the base's
     * type argument.
     */
    VListSelect() {
        super(ListSelect.class);
    }

    /**
     * Adds into the caller's set without clearing it. Iteration order comes from the TreeSet's
     * ordering, not from the order of these lines. A decorator comparing equal to an existing
     * entry is dropped by the set. Unlike Label and Link, this list also includes the field and
     * focusable decorators. Final, so no subclass can change the list.
     */
    @Override
    protected final void getDecorators(TreeSet<VComponentDecorator> decorators, ListSelect component) {
        decorators.add(getAbsolutePositionDecorator(component));
        decorators.add(getAbstractComponentDecorator(component));
        decorators.add(getAbstractOrderedLayoutDecorator(component));
        decorators.add(getAlignmentHandlerDecorator(component));
        decorators.add(getAllPropertiesDecorator(component));
        decorators.add(getAwesomeDecorator(component));
        decorators.add(getCSSDecorator(component));
        decorators.add(getComponentDecorator(component));
        decorators.add(getFieldDecorator(component));
        decorators.add(getFocusableDecorator(component));
        decorators.add(getIconDecorator(component));
    }    
    
    private AbsolutePositionDecorator getAbsolutePositionDecorator(com.vaadin.ui.Component component) {
        return new AbsolutePositionDecorator(component);
    }    

    /**
     * Needs an AbstractComponent, a narrower type than the Component the other helpers accept.
     */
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

    /**
     * Takes com.vaadin.ui.Field, so the ListSelect passed here is used through its Field type.
     */
    private FieldDecorator getFieldDecorator(com.vaadin.ui.Field component) {
        return new FieldDecorator(component);
    }    

    /**
     * Takes the nested Component.Focusable type, which the ListSelect must implement.
     */
    private FocusableDecorator getFocusableDecorator(com.vaadin.ui.Component.Focusable component) {
        return new FocusableDecorator(component);
    }    

    private IconDecorator getIconDecorator(com.vaadin.ui.Component component) {
        return new IconDecorator(component);
    }      

    /**
     * Returns a new VListSelectDecorator per call; nothing is cached.
     */
    @Override
    public VListSelectDecorator getSpecificDecorator(ListSelect component) {
        return new VListSelectDecorator(component);
    }



}
