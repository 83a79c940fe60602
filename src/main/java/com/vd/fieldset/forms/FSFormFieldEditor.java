/*
 * Dialog that creates or edits an FSFormField of the form currently selected in conf. Creating
 * builds a new field from an FSField through form.newField; editing takes an existing one.
 * initialize binds name (read-only), sortOrder, caption, required and readonly, and offers a combo
 * of the field decorators from FSCollections that apply to this field, bound to fieldType. Save
 * commits, adds the field to the form only when creating, refreshes conf.fs and closes the pop-up;
 * a validation or commit failure shows a warning and keeps the dialog open.
 */
package com.vd.fieldset.forms;

import com.vaadin.data.Validator;
import com.vaadin.data.fieldgroup.FieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Field;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vd.fieldset.FSField;
import com.vd.fieldset.FSFieldDecorator;
import com.vd.fieldset.FSForm;
import com.vd.fieldset.FSFormField;
import com.vd.fieldset.vfields.FSCollections;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.EButtonsBar;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.EFieldsTraversers;
import com.vd.runtime.tools.ENotifications;

import java.util.ArrayList;
import java.util.List;

/**
 * Form Field editor
 * 
 * Should that be a table?
 */
public class FSFormFieldEditor extends FormLayout {

	/** Serial UUID */
	private static final long serialVersionUID = 1L;
	
	/** Parent container */
	private final FSFormsConf conf;
	/** Form owning the edited field */
	private final FSForm form;
	/** Edited Field */
	private FSFormField field;
	/** Are we editing or creating field? */
	private final boolean editing;
	
	/**
	 * Create field
	 * @param conf Parent container
	 * @param field Field to get info from
	 */
	FSFormFieldEditor(final FSFormsConf conf, FSField field) {
		super();
		this.conf = conf;
		// The owning form is captured once here, so a later change of conf.selected does not move
		// this field to another form.
		this.form = conf.selected;
		this.field = form.newField(field);
		this.editing = false;
		initialize();
	}
	
	/**
	 * Edit field
	 * @param conf Parent container
	 * @param field Field to edit
	 */
	FSFormFieldEditor(final FSFormsConf conf, FSFormField field) {
		super();
		this.conf = conf;
		this.form = conf.selected;
		this.field = field;
		this.editing = true;
		initialize();
	}

	private void initialize() {
		
		/*
		 * Setup margin
		 */
		setMargin(true);
		
		/*
		 * Setup fields
		 */
		final EBeanFieldGroup<FSFormField> group = field.getBeanFieldGroup(true);
		TextField name = group.buildAndBindTextField("name");
		name.setCaption("Ref. Field");
		name.setReadOnly(true);
		TextField sortOrder  = group.buildAndBindTextField("sortOrder");
		TextField caption  = group.buildAndBindTextField("caption");
		CheckBox required  = (CheckBox) group.buildAndBind("required");
		CheckBox readOnly = (CheckBox) group.buildAndBind("readonly");
		ComboBox fieldType = new ComboBox("Vaadin Field Type");
		fieldType.setRequired(true);
		List<FSFieldDecorator> vaadinFieldTypes = FSCollections.getVaadinFieldTypes();
		for (FSFieldDecorator deco : vaadinFieldTypes) {
			// Only decorators whose appliesTo accepts this field are offered, each captioned with
			// its Vaadin field class name.
			if (deco.appliesTo(field)) {
				fieldType.addItem(deco);
				fieldType.setItemCaption(deco, deco.getVaadinFieldType().getName());
			}
		}
		// Bound after the items are added; the checks below read the value that binding loaded.
		group.bind(fieldType, "fieldType");
		fieldType.setEnabled(true);
		
		final int itemsNb =fieldType.getItemIds().size();
		// With exactly one candidate and no value, it is selected and the combo locked; with
		// several and no value, the default decorator is used. An edited field that already has a
		// type keeps it and stays editable.
		if (itemsNb==1 && fieldType.getValue()==null) {
			fieldType.setValue(new ArrayList<>(fieldType.getItemIds()).get(0));
			fieldType.setEnabled(false);
		} else if (fieldType.getValue()==null) {
			fieldType.setValue(FSCollections.getDefaultFieldDecorator(field));
		}

		/*
		 * Components
		 */
		addComponent(name);
		// The description label is shown only when the field has one.
		if (field.getDescription()!=null) {
			addComponent(new Label(field.getDescription()));
		}
		addComponent(sortOrder);
		addComponent(caption);
		addComponent(required);
		addComponent(readOnly);
		addComponent(fieldType);
		/*
		 * Set all components full width
		 */
		EFieldsTraversers.setAllFieldsFullWidth(this);
		
		/*
		 * Buttons
		 */
		EButton save = new EButton("save");
		save.addClickListener(new Button.ClickListener() {
			/** Serial UUID */
			private static final long serialVersionUID = 1L;
			@Override
			public void buttonClick(Button.ClickEvent event) {
					try {
						group.commit();
						// Only a new field is added to the form; an edited one already belongs to
						// it.
						if (!editing) {
							form.add(field);
						}
						conf.fs.refresh();
						EPopUpWindow.closeOwnerWindow(FSFormFieldEditor.this);
					} catch (Validator.InvalidValueException e) {
						ENotifications.warning(e);
					} catch (FieldGroup.CommitException e) {
						ENotifications.warning(e);
					}
			}
		});
		EButton cancel = new EButton("cancel");
		cancel.addClickListener(new Button.ClickListener() {
			/** Serial UUID */
			private static final long serialVersionUID = 1L;
			@Override
			public void buttonClick(Button.ClickEvent event) {
				EPopUpWindow.closeOwnerWindow(FSFormFieldEditor.this);
			}
		});
		EButtonsBar buttons = new EButtonsBar(save, cancel);
		addComponent(buttons);
		setComponentAlignment(buttons, Alignment.BOTTOM_RIGHT);
	}
}
