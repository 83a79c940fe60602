/*
 * Builds a popup form that edits one table field of the table currently selected in the
 * configuration. It offers a read-only reference name, sort order, header caption, alignment and
 * two check boxes bound to the field's buffered group. A new field is created through the table
 * but added to it only when save succeeds after the group has committed. Cancel closes the popup
 * without committing, so buffered changes are discarded.
 */
package com.vd.fieldset.tables;

import com.vaadin.data.Property;
import com.vaadin.data.Validator;
import com.vaadin.data.fieldgroup.FieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Field;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextField;
import com.vd.fieldset.FSField;
import com.vd.fieldset.FSTable;
import com.vd.fieldset.FSTableField;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.EButtonsBar;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.tools.EAlignments;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.EFieldsTraversers;
import com.vd.runtime.tools.ENotifications;

import java.util.Map;

@SuppressWarnings("serial")
public class FSTableFieldEditor extends FormLayout {
	
	private static final long serialVersionUID = 1L;
	
	private final FSTablesConf conf;
	private final FSTable table;	
	private FSTableField field;	
	private final boolean editing;
	
	FSTableFieldEditor(FSTablesConf conf, FSField field) {
		this.conf=conf;		
		this.table = conf.selected;
		// newField only builds a field for the selected table; the field is not in the table until
		// save calls add.
		this.field = table.newField(field);
		editing=false;
		initialize();
	}
	
	
	
	FSTableFieldEditor(FSTablesConf conf, FSTableField field) {
		this.conf=conf;
		this.table=conf.selected;
		this.field = field;
		editing=true;
		initialize();
	}
	
	
	
	private void initialize() {
		
		setMargin(true);
		
		// Unbinding first drops components a previous editor bound to this field's shared group.
		EBeanFieldGroup<FSTableField> group = field.getBeanFieldGroup(true);
		
		TextField name = group.buildAndBindTextField("name");
		
		name.setCaption("Ref. Field");
		name.setReadOnly(true);
		
		addComponent(name);

		TextField sortOrder = group.buildAndBindTextField("sortOrder");
		TextField caption = group.buildAndBindTextField("caption");
		caption.setCaption("Header");
		
		ComboBox alignment = new ComboBox("Align");
		
		// The combo box is bound before its items are filled, so the bound alignment is shown once
		// its item exists; null selection is then disallowed, so a value must always be picked.
		group.bind(alignment, "alignment");
		Map<Table.Align, String> map = EAlignments.getAllAlignsAsMap();
		for (Table.Align align : map.keySet()) {
			alignment.addItem(align);
			alignment.setItemCaption(align, map.get(align));
		}
		alignment.setNullSelectionAllowed(false);
				
		// Setting LEFT on the bound combo box makes it a pending buffered change, so committing
		// writes LEFT into a field whose alignment was null.
		if (field.getAlignment()==null)
			alignment.setValue(Table.Align.LEFT);
		
		addComponent(name);
		if (field.getDescription()!=null) {
			addComponent(new Label(field.getDescription()));
		}
		
		addComponent(sortOrder);
		addComponent(caption);
		addComponent(alignment);
		
		final CheckBox forceStringConverter = (CheckBox) group.buildAndBind("forceStringConverter");				
		addComponent(forceStringConverter);
		
		// For a collection field the string converter box is checked and locked, so committing
		// always stores true.
		if (field.isCollection()) {
			forceStringConverter.setValue(true);
			forceStringConverter.setEnabled(false);			
		}
		
		 final CheckBox forceColumnGenerator = (CheckBox) group.buildAndBind("forceColumnGenerator");
		 addComponent(forceColumnGenerator);
		
			// Either check box changing marks both as dirty, so the client redraws them together.
			Property.ValueChangeListener listener = new Property.ValueChangeListener() {				
				private static final long serialVersionUID = 1L;
				@Override
				public void valueChange(Property.ValueChangeEvent event) {
					forceStringConverter.markAsDirty();
					forceColumnGenerator.markAsDirty();						
				}
			};
			forceStringConverter.addValueChangeListener(listener);
			forceColumnGenerator.addValueChangeListener(listener);
		
		EFieldsTraversers.setAllFieldsFullWidth(this);
		
		
		EButton save = new EButton("save");
		save.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;
			@Override
			public void buttonClick(Button.ClickEvent event) {
				try {	
					// On commit the buffered values are written to the field before add runs; add
					// may still reject a duplicate with InvalidValueException, which is caught
					// below and shown as a warning while the popup stays open.
					group.commit();
					// An edited field is already in the table, so only a new one is added.
					if (!editing)
						
						FSTableFieldEditor.this.table.add( FSTableFieldEditor.this.field );
					FSTableFieldEditor.this.conf.fs.refresh();
					EPopUpWindow.closeOwnerWindow(FSTableFieldEditor.this);					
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
				EPopUpWindow.closeOwnerWindow(FSTableFieldEditor.this);
			}
		});
		
		
						
		EButtonsBar buttons = new EButtonsBar(save,cancel);
		addComponent(buttons);
		setComponentAlignment(buttons, Alignment.BOTTOM_RIGHT);
		
	}

}
