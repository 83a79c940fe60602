/*
 * Binds value-change listening, the widest binding here: the superclass gets
 * addValueChangeListener, the Property listener and event types and the monitored component, and
 * initialize registers 25 component classes, from check boxes and date fields to labels, tables,
 * trees and sliders.
 */
package com.vd.listeners.gen;

import com.vaadin.data.Property;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.InlineDateField;
import com.vaadin.ui.Label;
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
import com.vd.runtime.components.EIconLabel;
import com.vd.runtime.components.EIntegerSlider;
import com.vd.runtime.components.ETable;
import com.vd.runtime.components.ETextArea;
import com.vd.runtime.components.ETextField;
import com.vd.runtime.tools.ComboBoxQuick;

public final class ValueChangeListenerProperty extends MListenerDescriptorAbstract {
    
    public ValueChangeListenerProperty(Component monitored) {
        // The listener and event types come from com.vaadin.data.Property rather than
        // com.vaadin.event, unlike the text-change and selection bindings.
        super("addValueChangeListener", Property.ValueChangeListener.class, Property.ValueChangeEvent.class, monitored);
    }

    @Override
    public void initialize() {
        // Nineteen library classes come first, in alphabetical order; a new library component
        // belongs in this block to keep that order.
        componentTypes.add(CheckBox.class);
        componentTypes.add(ComboBox.class);
        componentTypes.add(DateField.class);
        componentTypes.add(InlineDateField.class);
        // Label and ProgressBar are display components, yet both are registered here for value
        // changes.
        componentTypes.add(Label.class);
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
        // The six project classes follow: five runtime components and ComboBoxQuick from the tools
        // package.
        componentTypes.add(EIconLabel.class);
        componentTypes.add(EIntegerSlider.class);
        componentTypes.add(ETable.class);
        componentTypes.add(ETextArea.class);
        componentTypes.add(ETextField.class);
        componentTypes.add(ComboBoxQuick.class);
    }

}
