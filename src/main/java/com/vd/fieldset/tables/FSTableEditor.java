/*
 * Builds a popup form that creates or edits a table, with text fields for name and description and
 * check boxes for selectable and editable, all bound to the table's buffered field group. Nothing
 * reaches the table until save commits the group. A new table is added to the field set only at
 * that point, then the configuration is refreshed and the popup closed. Cancel closes the popup
 * without committing, so buffered changes are discarded.
 */
package com.vd.fieldset.tables;

import com.vaadin.data.Property;
import com.vaadin.data.Validator;
import com.vaadin.data.fieldgroup.FieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.TextField;
import com.vd.fieldset.FSTable;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.EButtonsBar;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.EFieldsTraversers;
import com.vd.runtime.tools.ENotifications;

@SuppressWarnings("serial")
public class FSTableEditor extends FormLayout {
	
	private static final long serialVersionUID = 1L;
	
	private final FSTablesConf conf;
	private final FSTable table;
	private final boolean editing;
	
	FSTableEditor(FSTablesConf conf) {
		this.conf=conf;		
		// Starts a new table with an empty name; it stays outside the field set until save
		// succeeds.
		this.table = conf.fs.newTable("");		
		editing=false;
		initialize();
	}
	
	
	FSTableEditor(FSTablesConf conf, FSTable table) {
		this.conf=conf;
		this.table=table;
		editing=true;
		initialize();
	}
	
	
	
	private void initialize() {
		
		setMargin(true);
		
		// Unbinding first drops components a previous editor bound to the same shared group.
		EBeanFieldGroup<FSTable> group = table.getBeanFieldGroup(true);
		
		
		TextField name = group.buildAndBindTextField("name");		
		name.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				// Replaces spaces with underscores, removes tabs and newlines and camelizes the
				// result, then writes it back into the field, which fires this listener again with
				// the converted value.
				String value =(String) event.getProperty().getValue();
				if (value!=null)				
				event.getProperty().setValue(JavaNamingHelper.camelize( value
						.replace(" ", "_")
						.replace("\t", "")
						.replace("\n", "")				
				));
				
			}
		});
		TextField description = group.buildAndBindTextField("description");
		
		
		
		name.setRequired(true);
		
		addComponent(name);
		addComponent(description);
		
		addComponent(group.buildAndBind("selectable"));
		
		CheckBox editable = (CheckBox) group.buildAndBind("editable");
		// The check box can be switched on only when the table's current fields allow editing.
		editable.setEnabled(table.isEditableEnabled());
		addComponent(editable);
		
		// Linked tables get their description from the linked form, so it is not edited here.
		description.setEnabled(! table.isLinked());
		
		EButton save = new EButton("save");
		save.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;
			@Override
			public void buttonClick(Button.ClickEvent event) {
				try {			
					// A validation failure or CommitException leaves the popup open and shows a
					// warning, so the user can correct the values and try again.
					group.commit();
					if (!editing)
						conf.fs.add(table);
					conf.refresh();
					EPopUpWindow.closeOwnerWindow(FSTableEditor.this);					
				} catch (Validator.InvalidValueException e) {
					ENotifications.warning(e);				
				} catch (FieldGroup.CommitException e) {
					ENotifications.warning(e);
				}
			}
		});
		
		
		EButton cancel = new EButton("cancel");
		cancel.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;
			@Override
			public void buttonClick(Button.ClickEvent event) {				
				EPopUpWindow.closeOwnerWindow(FSTableEditor.this);
			}
		});


		EButtonsBar buttons = new EButtonsBar(save,cancel);
		addComponent(buttons);
		setComponentAlignment(buttons, Alignment.BOTTOM_RIGHT);

		EFieldsTraversers.setAllFieldsFullWidth(this);
		
	}

}
