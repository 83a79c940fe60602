/*
 * Supplies the descriptor base with component-detach wiring for containers, the counterpart of the
 * attach descriptor. The constructor fixes the registration method name, the
 * ComponentDetachListener and ComponentDetachEvent types nested in HasComponents, and the target
 * component. initialize() then adds 24 container classes to the inherited componentTypes
 * collection, unconditionally. The entries match ComponentAttachListenerHasComponents one for one
 * and follow the class Javadoc, sorted by fully qualified name, so a type added in one of these
 * places is missing from the others until it is added there too.
 */
package com.vd.listeners.gen;

import com.vaadin.navigator.Navigator;
import com.vaadin.ui.AbsoluteLayout;
import com.vaadin.ui.Accordion;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.HorizontalSplitPanel;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.VerticalSplitPanel;
import com.vd.fieldset.EFieldSet;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EBooleanLayoutSwitcher;
import com.vd.runtime.components.EButtonsBar;
import com.vd.runtime.components.ECircularAbsoluteLayout;
import com.vd.runtime.components.EHorizontalInline;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.components.EHorizontalSlot;
import com.vd.runtime.components.ELayoutSwitcher;
import com.vd.runtime.components.ETouple;
import com.vd.runtime.components.EVerticalLayout;
import com.vd.runtime.components.EVerticalSlot;

/**
 *
 * This descriptor enables to wire listener of type com.vaadin.ui.HasComponents.ComponentDetachListener for components of type com.vaadin.navigator.Navigator.EmptyView, com.vaadin.ui.AbsoluteLayout, com.vaadin.ui.Accordion, com.vaadin.ui.CssLayout, com.vaadin.ui.CustomLayout, com.vaadin.ui.FormLayout, com.vaadin.ui.GridLayout, com.vaadin.ui.HorizontalLayout, com.vaadin.ui.HorizontalSplitPanel, com.vaadin.ui.Panel, com.vaadin.ui.TabSheet, com.vaadin.ui.VerticalLayout, com.vaadin.ui.VerticalSplitPanel, com.vd.fieldset.EFieldSet, com.vd.runtime.components.EBooleanLayoutSwitcher, com.vd.runtime.components.EButtonsBar, com.vd.runtime.components.ECircularAbsoluteLayout, com.vd.runtime.components.EHorizontalInline, com.vd.runtime.components.EHorizontalLayout, com.vd.runtime.components.EHorizontalSlot, com.vd.runtime.components.ELayoutSwitcher, com.vd.runtime.components.ETouple, com.vd.runtime.components.EVerticalLayout, com.vd.runtime.components.EVerticalSlot.
 *
 **/

public final class ComponentDetachListenerHasComponents extends MListenerDescriptorAbstract {

    /**
     * Takes the component to wire and passes it on unchanged as the last argument to the base
     * constructor.
     */
    public ComponentDetachListenerHasComponents( Component ui )
    {
        // Only the two class literals are checked by the compiler; the method name string is
        // matched against nothing at build time.
        super( "addComponentDetachListener",
                HasComponents.ComponentDetachListener.class,
                HasComponents.ComponentDetachEvent.class,
                ui );
    }

    /**
     * Makes no decision and reads no state, so every instance gets the same 24 types regardless of
     * its component.
     */
    @Override
    public void initialize()
    {
        // Placed first since the com.vaadin.navigator package sorts before com.vaadin.ui; in
        // Vaadin, EmptyView is a CssLayout subclass, and CssLayout is listed on its own as well.
        componentTypes.add( Navigator.EmptyView.class );
        componentTypes.add( AbsoluteLayout.class );
        componentTypes.add( Accordion.class );
        componentTypes.add( CssLayout.class );
        componentTypes.add( CustomLayout.class );
        componentTypes.add( FormLayout.class );
        componentTypes.add( GridLayout.class );
        componentTypes.add( HorizontalLayout.class );
        componentTypes.add( HorizontalSplitPanel.class );
        componentTypes.add( Panel.class );
        // TabSheet and its Vaadin subclass Accordion, above, are both entered.
        componentTypes.add( TabSheet.class );
        componentTypes.add( VerticalLayout.class );
        componentTypes.add( VerticalSplitPanel.class );
        // The project's own classes start here, with com.vd.fieldset ahead of
        // com.vd.runtime.components.
        componentTypes.add( EFieldSet.class );
        componentTypes.add( EBooleanLayoutSwitcher.class );
        componentTypes.add( EButtonsBar.class );
        componentTypes.add( ECircularAbsoluteLayout.class );
        componentTypes.add( EHorizontalInline.class );
        componentTypes.add( EHorizontalLayout.class );
        componentTypes.add( EHorizontalSlot.class );
        componentTypes.add( ELayoutSwitcher.class );
        componentTypes.add( ETouple.class );
        componentTypes.add( EVerticalLayout.class );
        componentTypes.add( EVerticalSlot.class );
    }

}
