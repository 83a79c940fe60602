/*
 * Describes focus handling for components: the constructor binds the method name addFocusListener,
 * FieldEvents.FocusListener and FieldEvents.FocusEvent to one component, and initialize lists the
 * component classes that accept such a listener. The list spans text and date fields, selects,
 * check boxes, buttons, Grid and the tab containers, then the project's buttons, grid, text
 * components and ComboBoxQuick.
 */
package com.vd.listeners.gen;

import com.vaadin.event.FieldEvents;
import com.vaadin.ui.Accordion;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Grid;
import com.vaadin.ui.InlineDateField;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.NativeSelect;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.PopupDateField;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.EButtonCancel;
import com.vd.runtime.components.EButtonConfirm;
import com.vd.runtime.components.EButtonDelete;
import com.vd.runtime.components.EButtonDownload;
import com.vd.runtime.components.EButtonLink;
import com.vd.runtime.components.EButtonRefresh;
import com.vd.runtime.components.EButtonReset;
import com.vd.runtime.components.EButtonSave;
import com.vd.runtime.components.EButtonSearch;
import com.vd.runtime.components.EGrid;
import com.vd.runtime.components.ETextArea;
import com.vd.runtime.components.ETextField;
import com.vd.runtime.tools.ComboBoxQuick;

/**
 * Final, so the list of focusable classes is fixed in initialize and cannot be extended by
 * subclassing.
 */
@SuppressWarnings("all")
public final class FocusListenerFieldEvents extends MListenerDescriptorAbstract {
    
    public FocusListenerFieldEvents(Component component) {
        // FocusListener and FocusEvent are nested types of Vaadin's FieldEvents, which also
        // declares blur events; only the focus pair is wired here.
        super( "addFocusListener", FieldEvents.FocusListener.class, FieldEvents.FocusEvent.class, component);
    }
    
    @Override
    public void initialize(){
        // Accordion and TabSheet sit among the fields because Vaadin's TabSheet, which Accordion
        // extends, accepts focus listeners.
        componentTypes.add(Accordion.class);
        componentTypes.add(Button.class);
        componentTypes.add(CheckBox.class);
        componentTypes.add(ComboBox.class);
        componentTypes.add(DateField.class);
        componentTypes.add(Grid.class);
        componentTypes.add(InlineDateField.class);
        componentTypes.add(NativeButton.class);
        componentTypes.add(NativeSelect.class);
        componentTypes.add(OptionGroup.class);
        componentTypes.add(PasswordField.class);
        componentTypes.add(PopupDateField.class);
        componentTypes.add(TabSheet.class);
        componentTypes.add(TextArea.class);
        componentTypes.add(TextField.class);
        
        // The project's button classes are each named, from EButton through EButtonSearch;
        // EButtonsBar, which the detach and layout-click lists include, is not in this one.
        componentTypes.add(EButton.class);
        componentTypes.add(EButtonCancel.class);
        componentTypes.add(EButtonConfirm.class);
        componentTypes.add(EButtonDelete.class);
        componentTypes.add(EButtonDownload.class);
        componentTypes.add(EButtonLink.class);
        componentTypes.add(EButtonRefresh.class);
        componentTypes.add(EButtonReset.class);
        componentTypes.add(EButtonSave.class);
        componentTypes.add(EButtonSearch.class);
        componentTypes.add(EGrid.class);
        componentTypes.add(ETextArea.class);
        componentTypes.add(ETextField.class);
        componentTypes.add(ComboBoxQuick.class);
    }
}
