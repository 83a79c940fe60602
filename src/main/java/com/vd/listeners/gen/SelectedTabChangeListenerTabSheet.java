/*
 * Declares that TabSheet.SelectedTabChangeListener, registered through
 * addSelectedTabChangeListener and given a SelectedTabChangeEvent when the selected tab changes,
 * applies to TabSheet and to Accordion, which extends TabSheet in Vaadin.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Accordion;
import com.vaadin.ui.Component;
import com.vaadin.ui.TabSheet;
import com.vd.listeners.MListenerDescriptorAbstract;

@SuppressWarnings("all")
public final class SelectedTabChangeListenerTabSheet extends MListenerDescriptorAbstract {
    
    public SelectedTabChangeListenerTabSheet(Component component) {
        super( "addSelectedTabChangeListener", TabSheet.SelectedTabChangeListener.class, TabSheet.SelectedTabChangeEvent.class, component);
    }
    
    @Override
    public void initialize(){
        componentTypes.add(Accordion.class);
        componentTypes.add(TabSheet.class);
    }
}
