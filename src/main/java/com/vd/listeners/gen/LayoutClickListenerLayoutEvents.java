/*
 * Describes layout-click handling: the constructor binds addLayoutClickListener,
 * LayoutEvents.LayoutClickListener and LayoutEvents.LayoutClickEvent to one component, and
 * initialize lists the classes that accept the listener. Only Vaadin layouts, the navigator's
 * EmptyView and the project components listed with them appear; fields, buttons, tables and panels
 * are absent.
 */
package com.vd.listeners.gen;

import com.vaadin.event.LayoutEvents;
import com.vaadin.navigator.Navigator;
import com.vaadin.ui.AbsoluteLayout;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;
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

@SuppressWarnings("all")
public final class LayoutClickListenerLayoutEvents extends MListenerDescriptorAbstract {
    
    public LayoutClickListenerLayoutEvents(Component component) {
        // A LayoutClickEvent in Vaadin carries the child component that was clicked, if any, along
        // with the mouse details.
        super( "addLayoutClickListener", LayoutEvents.LayoutClickListener.class, LayoutEvents.LayoutClickEvent.class, component);
    }
    
    @Override
    public void initialize(){
        // Navigator.EmptyView heads the list, as in the detach descriptor, ahead of the six Vaadin
        // layout classes.
        componentTypes.add(Navigator.EmptyView.class);
        componentTypes.add(AbsoluteLayout.class);
        componentTypes.add(CssLayout.class);
        componentTypes.add(FormLayout.class);
        componentTypes.add(GridLayout.class);
        componentTypes.add(HorizontalLayout.class);
        componentTypes.add(VerticalLayout.class);
        
        // Eleven project classes follow, among them EButtonsBar, which the focus descriptor does
        // not list.
        componentTypes.add(EFieldSet.class);
        componentTypes.add(EBooleanLayoutSwitcher.class);
        componentTypes.add(EButtonsBar.class);
        componentTypes.add(ECircularAbsoluteLayout.class);
        componentTypes.add(EHorizontalInline.class);
        componentTypes.add(EHorizontalLayout.class);
        componentTypes.add(EHorizontalSlot.class);
        componentTypes.add(ELayoutSwitcher.class);
        componentTypes.add(ETouple.class);
        componentTypes.add(EVerticalLayout.class);
        componentTypes.add(EVerticalSlot.class);
    }
}
