/*
 * Describes context-click wiring for the largest set of component types among these descriptors.
 * The constructor hands the base class the registration method name, the listener interface nested
 * in ContextClickEvent, the event class itself and the target component. initialize() then adds 76
 * component classes to the inherited componentTypes collection, one unconditional call each. Every
 * type added by the attach, detach, color, column and grid descriptors here also appears in this
 * list. Entries are sorted by fully qualified name, as in the class Javadoc, so a new type belongs
 * at its sorted place in both.
 */
package com.vd.listeners.gen;

import com.vaadin.event.ContextClickEvent;
import com.vaadin.navigator.Navigator;
import com.vaadin.ui.AbsoluteLayout;
import com.vaadin.ui.Accordion;
import com.vaadin.ui.Audio;
import com.vaadin.ui.BrowserFrame;
import com.vaadin.ui.Button;
import com.vaadin.ui.Calendar;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ColorPicker;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Embedded;
import com.vaadin.ui.Flash;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.Grid;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.HorizontalSplitPanel;
import com.vaadin.ui.Image;
import com.vaadin.ui.InlineDateField;
import com.vaadin.ui.Label;
import com.vaadin.ui.Link;
import com.vaadin.ui.ListSelect;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.NativeSelect;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.Panel;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.PopupDateField;
import com.vaadin.ui.ProgressBar;
import com.vaadin.ui.RichTextArea;
import com.vaadin.ui.Slider;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Tree;
import com.vaadin.ui.TreeTable;
import com.vaadin.ui.TwinColSelect;
import com.vaadin.ui.Upload;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.VerticalSplitPanel;
import com.vaadin.ui.Video;
import com.vd.fieldset.EFieldSet;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EBooleanLayoutSwitcher;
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
import com.vd.runtime.components.EButtonsBar;
import com.vd.runtime.components.ECircularAbsoluteLayout;
import com.vd.runtime.components.EGrid;
import com.vd.runtime.components.EHorizontalInline;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.components.EHorizontalSlot;
import com.vd.runtime.components.EIconLabel;
import com.vd.runtime.components.EIntegerSlider;
import com.vd.runtime.components.ELayoutSwitcher;
import com.vd.runtime.components.ETable;
import com.vd.runtime.components.ETextArea;
import com.vd.runtime.components.ETextField;
import com.vd.runtime.components.ETouple;
import com.vd.runtime.components.EUpload;
import com.vd.runtime.components.EVerticalLayout;
import com.vd.runtime.components.EVerticalSlot;
import com.vd.runtime.tools.ComboBoxQuick;

/**
 *
 * This descriptor enables to wire listener of type com.vaadin.event.ContextClickEvent.ContextClickListener for components of type com.vaadin.navigator.Navigator.EmptyView, com.vaadin.ui.AbsoluteLayout, com.vaadin.ui.Accordion, com.vaadin.ui.Audio, com.vaadin.ui.BrowserFrame, com.vaadin.ui.Button, com.vaadin.ui.Calendar, com.vaadin.ui.CheckBox, com.vaadin.ui.ColorPicker, com.vaadin.ui.ComboBox, com.vaadin.ui.CssLayout, com.vaadin.ui.CustomComponent, com.vaadin.ui.CustomLayout, com.vaadin.ui.DateField, com.vaadin.ui.Embedded, com.vaadin.ui.Flash, com.vaadin.ui.FormLayout, com.vaadin.ui.Grid, com.vaadin.ui.GridLayout, com.vaadin.ui.HorizontalLayout, com.vaadin.ui.HorizontalSplitPanel, com.vaadin.ui.Image, com.vaadin.ui.InlineDateField, com.vaadin.ui.Label, com.vaadin.ui.Link, com.vaadin.ui.ListSelect, com.vaadin.ui.MenuBar, com.vaadin.ui.NativeButton, com.vaadin.ui.NativeSelect, com.vaadin.ui.OptionGroup, com.vaadin.ui.Panel, com.vaadin.ui.PasswordField, com.vaadin.ui.PopupDateField, com.vaadin.ui.ProgressBar, com.vaadin.ui.RichTextArea, com.vaadin.ui.Slider, com.vaadin.ui.TabSheet, com.vaadin.ui.Table, com.vaadin.ui.TextArea, com.vaadin.ui.TextField, com.vaadin.ui.Tree, com.vaadin.ui.TreeTable, com.vaadin.ui.TwinColSelect, com.vaadin.ui.Upload, com.vaadin.ui.VerticalLayout, com.vaadin.ui.VerticalSplitPanel, com.vaadin.ui.Video, com.vd.fieldset.EFieldSet, com.vd.runtime.components.EBooleanLayoutSwitcher, com.vd.runtime.components.EButton, com.vd.runtime.components.EButtonCancel, com.vd.runtime.components.EButtonConfirm, com.vd.runtime.components.EButtonDelete, com.vd.runtime.components.EButtonDownload, com.vd.runtime.components.EButtonLink, com.vd.runtime.components.EButtonRefresh, com.vd.runtime.components.EButtonReset, com.vd.runtime.components.EButtonSave, com.vd.runtime.components.EButtonSearch, com.vd.runtime.components.EButtonsBar, com.vd.runtime.components.ECircularAbsoluteLayout, com.vd.runtime.components.EGrid, com.vd.runtime.components.EHorizontalInline, com.vd.runtime.components.EHorizontalLayout, com.vd.runtime.components.EHorizontalSlot, com.vd.runtime.components.EIconLabel, com.vd.runtime.components.EIntegerSlider, com.vd.runtime.components.ELayoutSwitcher, com.vd.runtime.components.ETable, com.vd.runtime.components.ETextArea, com.vd.runtime.components.ETextField, com.vd.runtime.components.ETouple, com.vd.runtime.components.EUpload, com.vd.runtime.components.EVerticalLayout, com.vd.runtime.components.EVerticalSlot, com.vd.runtime.tools.ComboBoxQuick.
 *
 **/

public final class ContextClickListenerContextClickEvent extends MListenerDescriptorAbstract {

    /**
     * Receives the component to be wired and passes it on unchanged as the base constructor's last
     * argument.
     */
    public ContextClickListenerContextClickEvent( Component ui )
    {
        // Here the listener type is nested inside the event class, whereas Table and Grid declare
        // their listeners and events as sibling nested types. The method name is a plain string
        // and is not compile-checked, unlike the two class literals.
        super( "addContextClickListener",
                ContextClickEvent.ContextClickListener.class,
                ContextClickEvent.class,
                ui );
    }

    /**
     * Adds the same 76 classes whatever component was passed to the constructor; no entry depends
     * on a condition.
     */
    @Override
    public void initialize()
    {
        // Navigator.EmptyView sorts first because com.vaadin.navigator precedes com.vaadin.ui; it
        // extends CssLayout, which is still listed separately.
        componentTypes.add( Navigator.EmptyView.class );
        componentTypes.add( AbsoluteLayout.class );
        // Accordion is a TabSheet subclass in Vaadin, yet both appear in the list.
        componentTypes.add( Accordion.class );
        componentTypes.add( Audio.class );
        componentTypes.add( BrowserFrame.class );
        // NativeButton, further down, extends Button in Vaadin and is entered as its own line too.
        componentTypes.add( Button.class );
        componentTypes.add( Calendar.class );
        componentTypes.add( CheckBox.class );
        componentTypes.add( ColorPicker.class );
        componentTypes.add( ComboBox.class );
        componentTypes.add( CssLayout.class );
        componentTypes.add( CustomComponent.class );
        componentTypes.add( CustomLayout.class );
        // InlineDateField and PopupDateField, both DateField subclasses in Vaadin, sit at their
        // alphabetical positions rather than next to DateField.
        componentTypes.add( DateField.class );
        componentTypes.add( Embedded.class );
        componentTypes.add( Flash.class );
        componentTypes.add( FormLayout.class );
        // Grid here and EGrid further down are the same pair that each grid column descriptor
        // adds.
        componentTypes.add( Grid.class );
        componentTypes.add( GridLayout.class );
        componentTypes.add( HorizontalLayout.class );
        componentTypes.add( HorizontalSplitPanel.class );
        componentTypes.add( Image.class );
        componentTypes.add( InlineDateField.class );
        componentTypes.add( Label.class );
        componentTypes.add( Link.class );
        componentTypes.add( ListSelect.class );
        componentTypes.add( MenuBar.class );
        componentTypes.add( NativeButton.class );
        componentTypes.add( NativeSelect.class );
        componentTypes.add( OptionGroup.class );
        componentTypes.add( Panel.class );
        // PasswordField, TextArea and TextField share AbstractTextField as parent in Vaadin, and
        // each gets its own entry.
        componentTypes.add( PasswordField.class );
        componentTypes.add( PopupDateField.class );
        componentTypes.add( ProgressBar.class );
        componentTypes.add( RichTextArea.class );
        componentTypes.add( Slider.class );
        componentTypes.add( TabSheet.class );
        // TabSheet comes before Table because the sort is by character code, where uppercase S
        // precedes lowercase l.
        componentTypes.add( Table.class );
        componentTypes.add( TextArea.class );
        componentTypes.add( TextField.class );
        componentTypes.add( Tree.class );
        // TreeTable extends Table in Vaadin; Table, TreeTable and the project's ETable form the
        // same trio that the table column descriptors add.
        componentTypes.add( TreeTable.class );
        componentTypes.add( TwinColSelect.class );
        componentTypes.add( Upload.class );
        componentTypes.add( VerticalLayout.class );
        componentTypes.add( VerticalSplitPanel.class );
        componentTypes.add( Video.class );
        // EFieldSet opens the project block because com.vd.fieldset sorts before com.vd.runtime.
        componentTypes.add( EFieldSet.class );
        componentTypes.add( EBooleanLayoutSwitcher.class );
        // Ten button entries run from EButton to EButtonSearch; EButtonsBar follows them because
        // lowercase s sorts after uppercase S.
        componentTypes.add( EButton.class );
        componentTypes.add( EButtonCancel.class );
        componentTypes.add( EButtonConfirm.class );
        componentTypes.add( EButtonDelete.class );
        componentTypes.add( EButtonDownload.class );
        componentTypes.add( EButtonLink.class );
        componentTypes.add( EButtonRefresh.class );
        componentTypes.add( EButtonReset.class );
        componentTypes.add( EButtonSave.class );
        componentTypes.add( EButtonSearch.class );
        // From EButtonsBar down to EVerticalSlot, the entries match the project classes of the
        // attach and detach descriptors, with EGrid, EIconLabel, EIntegerSlider, ETable,
        // ETextArea, ETextField and EUpload added in between.
        componentTypes.add( EButtonsBar.class );
        componentTypes.add( ECircularAbsoluteLayout.class );
        componentTypes.add( EGrid.class );
        componentTypes.add( EHorizontalInline.class );
        componentTypes.add( EHorizontalLayout.class );
        componentTypes.add( EHorizontalSlot.class );
        componentTypes.add( EIconLabel.class );
        componentTypes.add( EIntegerSlider.class );
        componentTypes.add( ELayoutSwitcher.class );
        componentTypes.add( ETable.class );
        componentTypes.add( ETextArea.class );
        componentTypes.add( ETextField.class );
        componentTypes.add( ETouple.class );
        // EUpload sits with the project classes, apart from Vaadin's Upload above it.
        componentTypes.add( EUpload.class );
        componentTypes.add( EVerticalLayout.class );
        componentTypes.add( EVerticalSlot.class );
        // ComboBoxQuick comes last because its package, com.vd.runtime.tools, sorts after
        // com.vd.runtime.components.
        componentTypes.add( ComboBoxQuick.class );
    }

}
