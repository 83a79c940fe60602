/*
 * Describes property-set change handling: the constructor binds addPropertySetChangeListener,
 * Container.PropertySetChangeListener and Container.PropertySetChangeEvent to one component.
 * initialize then lists the container-backed selects, tables and trees, plus ETable and
 * ComboBoxQuick, as the classes that accept it.
 */
package com.vd.listeners.gen;

import com.vaadin.data.Container;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.ListSelect;
import com.vaadin.ui.NativeSelect;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.Table;
import com.vaadin.ui.Tree;
import com.vaadin.ui.TreeTable;
import com.vaadin.ui.TwinColSelect;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.ETable;
import com.vd.runtime.tools.ComboBoxQuick;

@SuppressWarnings("all")
public final class PropertySetChangeListenerContainer extends MListenerDescriptorAbstract {
    
    public PropertySetChangeListenerContainer(Component component) {
        super( "addPropertySetChangeListener", Container.PropertySetChangeListener.class, Container.PropertySetChangeEvent.class, component);
    }
    
    @Override
    public void initialize(){
        // The list is identical to the item-set descriptor's, ten classes in the same order; a
        // class added to one is not added to the other by this code.
        componentTypes.add(ComboBox.class);
        componentTypes.add(ListSelect.class);
        componentTypes.add(NativeSelect.class);
        componentTypes.add(OptionGroup.class);
        componentTypes.add(Table.class);
        componentTypes.add(Tree.class);
        componentTypes.add(TreeTable.class);
        componentTypes.add(TwinColSelect.class);
        
        componentTypes.add(ETable.class);
        componentTypes.add(ComboBoxQuick.class);
    }
}
