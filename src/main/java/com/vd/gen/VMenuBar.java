/*
 * Supplies the decorator objects for a Vaadin MenuBar. The constructor passes MenuBar.class to the
 * VComponentAbstract base. getDecorators wraps one given MenuBar in eleven decorators and adds
 * them to a TreeSet the caller supplies. One of those, MenuBarDecorator, accepts only a MenuBar.
 * getSpecificDecorator separately wraps the component in a VMenuBarDecorator. Each private helper
 * just constructs one decorator, typed by what that decorator accepts. No state is held between
 * calls.
 */
package com.vd.gen;

import com.vaadin.ui.MenuBar;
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
import com.vd.core.vaadin.decorators.MenuBarDecorator;
import com.vd.core.vaadin.decorators.gen.VMenuBarDecorator;

import java.util.TreeSet;

/*
 * MenuBar specific class
 *
 */
public class VMenuBar extends VComponentAbstract<MenuBar> {

    /**
     * Package-private, so only code in com.vd.gen can create one; MenuBar.class matches the base's
     * type argument.
     */
    VMenuBar() {
        super(MenuBar.class);
    }

    /**
     * Fills the given set in place and leaves existing entries. The TreeSet orders its elements
     * itself, so the call order here does not set iteration order. A decorator that compares equal
     * to one already present is not added. This list adds the focusable and MenuBar decorators to
     * the common nine. Final, so subclasses cannot change it.
     */
    @Override
    protected final void getDecorators(TreeSet<VComponentDecorator> decorators, MenuBar component) {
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
        decorators.add(getMenuBarDecorator(component));
    }    
    
    private AbsolutePositionDecorator getAbsolutePositionDecorator(com.vaadin.ui.Component component) {
        return new AbsolutePositionDecorator(component);
    }    

    /**
     * Unlike the other helpers, this one requires an AbstractComponent rather than a plain
     * Component.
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
     * Requires Component.Focusable, so MenuBar must implement it for this call to compile.
     */
    private FocusableDecorator getFocusableDecorator(com.vaadin.ui.Component.Focusable component) {
        return new FocusableDecorator(component);
    }    

    private IconDecorator getIconDecorator(com.vaadin.ui.Component component) {
        return new IconDecorator(component);
    }      

    /**
     * The only helper typed to MenuBar itself, so this decorator cannot be built from a general
     * Component.
     */
    private MenuBarDecorator getMenuBarDecorator(com.vaadin.ui.MenuBar component) {
        return new MenuBarDecorator(component);
    }    

    /**
     * Creates a new VMenuBarDecorator every call, separate from the MenuBarDecorator added in
     * getDecorators.
     */
    @Override
    public VMenuBarDecorator getSpecificDecorator(MenuBar component) {
        return new VMenuBarDecorator(component);
    }



}
