/*
 * Supplies the descriptor base with component-attach wiring for containers. The constructor fixes
 * the registration method name, the ComponentAttachListener and ComponentAttachEvent types nested
 * in HasComponents, and the target component. initialize() then adds 24 container classes to the
 * inherited componentTypes collection, one unconditional call each. The list and the class Javadoc
 * name the same types in the same order, sorted by fully qualified name, so editing one leaves the
 * other out of date unless both change.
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
 * This descriptor enables to wire listener of type com.vaadin.ui.HasComponents.ComponentAttachListener for components of type com.vaadin.navigator.Navigator.EmptyView, com.vaadin.ui.AbsoluteLayout, com.vaadin.ui.Accordion, com.vaadin.ui.CssLayout, com.vaadin.ui.CustomLayout, com.vaadin.ui.FormLayout, com.vaadin.ui.GridLayout, com.vaadin.ui.HorizontalLayout, com.vaadin.ui.HorizontalSplitPanel, com.vaadin.ui.Panel, com.vaadin.ui.TabSheet, com.vaadin.ui.VerticalLayout, com.vaadin.ui.VerticalSplitPanel, com.vd.fieldset.EFieldSet, com.vd.runtime.components.EBooleanLayoutSwitcher, com.vd.runtime.components.EButtonsBar, com.vd.runtime.components.ECircularAbsoluteLayout, com.vd.runtime.components.EHorizontalInline, com.vd.runtime.components.EHorizontalLayout, com.vd.runtime.components.EHorizontalSlot, com.vd.runtime.components.ELayoutSwitcher, com.vd.runtime.components.ETouple, com.vd.runtime.components.EVerticalLayout, com.vd.runtime.components.EVerticalSlot.
 *
 **/

public final class ComponentAttachListenerHasComponents extends MListenerDescriptorAbstract {

    /**
     * Receives the component the listener is to be wired to and hands it on unchanged as the base
     * constructor's last argument.
     */
    public ComponentAttachListenerHasComponents( Component ui )
    {
        // The name is a plain string, so a rename of addComponentAttachListener in Vaadin would
        // not break compilation here, while the two class literals would.
        super( "addComponentAttachListener",
                HasComponents.ComponentAttachListener.class,
                HasComponents.ComponentAttachEvent.class,
                ui );
    }

    /**
     * Adds the same 24 entries whatever component was passed in;
     * ComponentDetachListenerHasComponents adds the identical list in the identical order.
     */
    @Override
    public void initialize()
    {
        // Sorts first because com.vaadin.navigator precedes com.vaadin.ui; EmptyView extends
        // CssLayout in Vaadin, which still gets its own entry.
        componentTypes.add( Navigator.EmptyView.class );
        componentTypes.add( AbsoluteLayout.class );
        // Accordion extends TabSheet in Vaadin, yet both classes appear in the list.
        componentTypes.add( Accordion.class );
        componentTypes.add( CssLayout.class );
        componentTypes.add( CustomLayout.class );
        componentTypes.add( FormLayout.class );
        componentTypes.add( GridLayout.class );
        componentTypes.add( HorizontalLayout.class );
        componentTypes.add( HorizontalSplitPanel.class );
        componentTypes.add( Panel.class );
        componentTypes.add( TabSheet.class );
        componentTypes.add( VerticalLayout.class );
        componentTypes.add( VerticalSplitPanel.class );
        // EFieldSet opens the project block because com.vd.fieldset sorts before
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
