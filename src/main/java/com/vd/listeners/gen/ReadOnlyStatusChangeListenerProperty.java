/*
 * Describes read-only status handling: the constructor binds addReadOnlyStatusChangeListener,
 * Property.ReadOnlyStatusChangeListener and Property.ReadOnlyStatusChangeEvent to one component,
 * and initialize lists the classes that accept it. Those are Vaadin's value-holding components
 * (fields, selects, ProgressBar, Slider, Table and Tree), followed by the project's slider, table
 * and text components and ComboBoxQuick.
 */
package com.vd.listeners.gen;

import com.vaadin.data.Property;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.InlineDateField;
import com.vaadin.ui.ListSelect;
import com.vaadin.ui.NativeSelect;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.PopupDateField;
import com.vaadin.ui.ProgressBar;
import com.vaadin.ui.RichTextArea;
import com.vaadin.ui.Slider;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Tree;
import com.vaadin.ui.TreeTable;
import com.vaadin.ui.TwinColSelect;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EIntegerSlider;
import com.vd.runtime.components.ETable;
import com.vd.runtime.components.ETextArea;
import com.vd.runtime.components.ETextField;
import com.vd.runtime.tools.ComboBoxQuick;

@SuppressWarnings("all")
public final class ReadOnlyStatusChangeListenerProperty extends MListenerDescriptorAbstract {
    
    public ReadOnlyStatusChangeListenerProperty(Component component) {
        // In Vaadin this listener is told when a property's read-only flag changes, and the
        // event's getProperty returns the property concerned.
        super( "addReadOnlyStatusChangeListener", Property.ReadOnlyStatusChangeListener.class, Property.ReadOnlyStatusChangeEvent.class, component);
    }
    
    @Override
    public void initialize(){
        // Eighteen Vaadin classes are listed; unlike the focus descriptor, buttons, Grid and the
        // tab containers are absent, while ProgressBar, RichTextArea, Slider, Table and Tree are
        // present.
        componentTypes.add(CheckBox.class);
        componentTypes.add(ComboBox.class);
        componentTypes.add(DateField.class);
        componentTypes.add(InlineDateField.class);
        componentTypes.add(ListSelect.class);
        componentTypes.add(NativeSelect.class);
        componentTypes.add(OptionGroup.class);
        componentTypes.add(PasswordField.class);
        componentTypes.add(PopupDateField.class);
        componentTypes.add(ProgressBar.class);
        componentTypes.add(RichTextArea.class);
        componentTypes.add(Slider.class);
        componentTypes.add(Table.class);
        componentTypes.add(TextArea.class);
        componentTypes.add(TextField.class);
        componentTypes.add(Tree.class);
        componentTypes.add(TreeTable.class);
        componentTypes.add(TwinColSelect.class);
        
        // Among these descriptors, EIntegerSlider appears only in this list and the detach list.
        componentTypes.add(EIntegerSlider.class);
        componentTypes.add(ETable.class);
        componentTypes.add(ETextArea.class);
        componentTypes.add(ETextField.class);
        componentTypes.add(ComboBoxQuick.class);
    }
}
