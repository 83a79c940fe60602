/*
 * Describes how a detach handler is wired to a component. The constructor hands the base
 * descriptor the Vaadin method name addDetachListener, ClientConnector's listener and event types,
 * and the target component. initialize then fills the inherited componentTypes collection with the
 * component classes that accept such a listener. Every Vaadin Component is a ClientConnector and
 * can be detached, so the list spans layouts, fields, selects, media, panels and the project's own
 * components. The class declares no fields of its own, and it is final, so the list changes only
 * by editing initialize.
 */
package com.vd.listeners.gen;

import com.vaadin.navigator.Navigator;
import com.vaadin.server.ClientConnector;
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
 * The "all" token turns off every kind of compiler warning in this class, not only unchecked ones.
 */
@SuppressWarnings("all")
public final class DetachListenerClientConnector extends MListenerDescriptorAbstract {
    
    /**
     * Takes the component the descriptor is bound to and passes it straight to the base with three
     * fixed values; nothing is checked here, so a null or unlisted component reaches the base
     * unchanged.
     */
    public DetachListenerClientConnector(Component component) {
        // Argument order is method name, listener interface, event class, component; in Vaadin a
        // ClientConnector.DetachListener receives a ClientConnector.DetachEvent when the connector
        // is detached, for example when it is removed from an attached parent.
        super( "addDetachListener", ClientConnector.DetachListener.class, ClientConnector.DetachEvent.class, component);
    }
    
    /**
     * Overrides the base hook that supplies the supported component classes; it only adds to
     * componentTypes and never clears or reads it.
     */
    @Override
    public void initialize(){
        // Navigator.EmptyView is a view class nested in Vaadin's Navigator; it heads the Vaadin
        // group and is listed like any other class here.
        componentTypes.add(Navigator.EmptyView.class);
        // The Vaadin classes run in alphabetical order, which makes a missing or repeated entry
        // easy to spot when another Vaadin component has to be added.
        componentTypes.add(AbsoluteLayout.class);
        componentTypes.add(Accordion.class);
        componentTypes.add(Audio.class);
        componentTypes.add(BrowserFrame.class);
        componentTypes.add(Button.class);
        componentTypes.add(Calendar.class);
        componentTypes.add(CheckBox.class);
        componentTypes.add(ColorPicker.class);
        componentTypes.add(ComboBox.class);
        componentTypes.add(CssLayout.class);
        componentTypes.add(CustomComponent.class);
        componentTypes.add(CustomLayout.class);
        componentTypes.add(DateField.class);
        componentTypes.add(Embedded.class);
        componentTypes.add(Flash.class);
        componentTypes.add(FormLayout.class);
        componentTypes.add(Grid.class);
        componentTypes.add(GridLayout.class);
        componentTypes.add(HorizontalLayout.class);
        componentTypes.add(HorizontalSplitPanel.class);
        componentTypes.add(Image.class);
        componentTypes.add(InlineDateField.class);
        componentTypes.add(Label.class);
        componentTypes.add(Link.class);
        componentTypes.add(ListSelect.class);
        componentTypes.add(MenuBar.class);
        componentTypes.add(NativeButton.class);
        componentTypes.add(NativeSelect.class);
        componentTypes.add(OptionGroup.class);
        componentTypes.add(Panel.class);
        componentTypes.add(PasswordField.class);
        componentTypes.add(PopupDateField.class);
        componentTypes.add(ProgressBar.class);
        componentTypes.add(RichTextArea.class);
        componentTypes.add(Slider.class);
        componentTypes.add(TabSheet.class);
        componentTypes.add(Table.class);
        componentTypes.add(TextArea.class);
        componentTypes.add(TextField.class);
        componentTypes.add(Tree.class);
        componentTypes.add(TreeTable.class);
        componentTypes.add(TwinColSelect.class);
        componentTypes.add(Upload.class);
        componentTypes.add(VerticalLayout.class);
        componentTypes.add(VerticalSplitPanel.class);
        componentTypes.add(Video.class);
        
        // The project's components follow: EFieldSet from the fieldset package, then the runtime
        // components, and last ComboBoxQuick from the runtime tools package. A new custom
        // component needs its own line here to be listed for detach handlers.
        componentTypes.add(EFieldSet.class);
        componentTypes.add(EBooleanLayoutSwitcher.class);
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
        componentTypes.add(EButtonsBar.class);
        componentTypes.add(ECircularAbsoluteLayout.class);
        componentTypes.add(EGrid.class);
        componentTypes.add(EHorizontalInline.class);
        componentTypes.add(EHorizontalLayout.class);
        componentTypes.add(EHorizontalSlot.class);
        componentTypes.add(EIconLabel.class);
        componentTypes.add(EIntegerSlider.class);
        componentTypes.add(ELayoutSwitcher.class);
        componentTypes.add(ETable.class);
        componentTypes.add(ETextArea.class);
        componentTypes.add(ETextField.class);
        componentTypes.add(ETouple.class);
        componentTypes.add(EUpload.class);
        componentTypes.add(EVerticalLayout.class);
        componentTypes.add(EVerticalSlot.class);    
        componentTypes.add(ComboBoxQuick.class);
    }
}
