/*
 * Dialog that creates a new FSForm or edits an existing one through a bean field group. The create
 * constructor gets a fresh form from conf.fs.newForm(""), the edit constructor takes a given one;
 * both record which case applies and then call initialize, which binds name, description and
 * buffered and wires save and cancel. Save commits the group, adds the form to conf.fs only when
 * creating, refreshes conf and closes the pop-up; a validation or commit failure shows a warning
 * and leaves the dialog open.
 */
package com.vd.fieldset.forms;

import com.vaadin.data.Property;
import com.vaadin.data.Validator;
import com.vaadin.data.fieldgroup.FieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.TextField;
import com.vd.fieldset.FSForm;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.EButtonsBar;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.EFieldsTraversers;
import com.vd.runtime.tools.ENotifications;

/**
 * Form editor
 */
public class FSFormEditor extends FormLayout {

	/** Serial UUID */
	private static final long serialVersionUID = 1L;
	
	/** Parent container */
	private final FSFormsConf conf;
	/** Edited Form */
	private final FSForm form;
	/** Are we editing or creating form? */
	private final boolean editing;
	
	/**
	 * Create form
	 * @param conf Parent container
	 */
	FSFormEditor(final FSFormsConf conf) {
		super();
		this.conf = conf;
		// The new form is not yet part of conf.fs; save adds it only after a successful commit, so
		// cancel leaves the set untouched.
		this.form = conf.fs.newForm("");
		this.editing = false;
		initialize();
	}
	
	/**
	 * Edit form
	 * @param conf Parent container
	 * @param form Form to edit
	 */
	FSFormEditor(final FSFormsConf conf, FSForm form) {
		super();
		this.conf = conf;
		this.form = form;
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
		final EBeanFieldGroup<FSForm> group = form.getBeanFieldGroup(true);
		TextField name = group.buildAndBindTextField("name");
		name.addValueChangeListener(new Property.ValueChangeListener() {
			/** Serial UUID */
			private static final long serialVersionUID = 1L;
			@Override
			@SuppressWarnings("unchecked")
			public void valueChange(Property.ValueChangeEvent event) {
				// Normalizes typed names: spaces become underscores and tabs and newlines are
				// dropped before camelizing, so "my form" is passed on as "my_form".
				String value = (String) event.getProperty().getValue();
				if (value!=null) {
					((Property<String>)event.getProperty()).setValue(JavaNamingHelper.camelize(value.replace(" ","_").replace("\t","").replace("\n","")));
				}
			}
		});
		TextField description = group.buildAndBindTextField("description");
		name.setRequired(true);
		addComponent(name);
		addComponent(description);
		// A linked form keeps its description read-only here.
		description.setEnabled(!form.isLinked());
		
		/*
		 * Advanced options
		 */
		CheckBox buffered = (CheckBox) group.buildAndBind("buffered");
		addComponent(buffered);
		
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
						// Only a new form is added; an edited one is already in the set.
						if (!editing) {
							conf.fs.add(form);
						}
						conf.refresh();
						EPopUpWindow.closeOwnerWindow(FSFormEditor.this);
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
				EPopUpWindow.closeOwnerWindow(FSFormEditor.this);
			}
		});
		EButtonsBar buttons = new EButtonsBar(save, cancel);
		addComponent(buttons);
		setComponentAlignment(buttons, Alignment.BOTTOM_RIGHT);
		
		/*
		 * Set all components full width
		 */
		EFieldsTraversers.setAllFieldsFullWidth(this);
	}
}
