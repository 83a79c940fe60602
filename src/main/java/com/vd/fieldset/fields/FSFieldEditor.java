/*
 * Popup form that creates or edits one FSField. The first constructor makes a blank field and
 * marks it as new; the second edits an existing field. Name, description, collection flag,
 * collection type and type are bound to the field's bean group. Save commits them, adds a new
 * field to the field set, refreshes the set and closes the popup. Fields imported from an entity
 * are shown with their name and types locked.
 */
package com.vd.fieldset.fields;

import com.vaadin.data.Property;
import com.vaadin.data.Validator;
import com.vaadin.data.fieldgroup.FieldGroup;
import com.vaadin.server.FontAwesome;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Field;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vd.fieldset.FSField;
import com.vd.fieldset.impl.FSFieldImpl;
import com.vd.fieldset.vfields.FSCollections;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.EButtonsBar;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.EFieldsTraversers;
import com.vd.runtime.tools.ENotifications;

import java.util.Collection;
import java.util.Map;

public class FSFieldEditor extends FormLayout {

	private static final long serialVersionUID = 1L;
	private final FSFieldsConf conf;
	private final FSField field;
	/**
	 * False for a new field; save then adds the field to the set after committing.
	 */
	private final boolean editing;

	FSFieldEditor(FSFieldsConf conf) {
		this.conf = conf;
		// The blank field is not in the set until save succeeds.
		this.field = conf.fs.newField("");
		this.editing = false;
		initialize();
	}

	FSFieldEditor(FSFieldsConf conf, FSField field) {
		this.conf = conf;
		this.field = field;
		this.editing = true;
		initialize();
	}

	private void initialize() {
		setMargin(true);
		final EBeanFieldGroup<FSFieldImpl> group = field.getBeanFieldGroup(true);
		TextField name = group.buildAndBindTextField("name");
		name.addValueChangeListener(new Property.ValueChangeListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				String value = (String) event.getProperty().getValue();
				// Spaces become underscores and tabs and newlines are dropped before camelize. The
				// result is written back into the same property, so the bound name holds the
				// normalized form.
				if (value != null)
					event.getProperty().setValue(JavaNamingHelper.camelize(value.replace(" ", "_").replace("\t", "").replace("\n", "")));
			}
		});
		TextField description = group.buildAndBindTextField("description");
		final ComboBox collectionType = new ComboBox("Collection Type");
		for (Class<?> t : FSCollections.getCollectionJavaTypes()) {
			collectionType.addItem(t);
			collectionType.setItemCaption(t, t.getSimpleName());
		}
		// Bound rather than built, because the combo is first filled with the collection types
		// offered by FSCollections.
		group.bind(collectionType, "collectionType");
		CheckBox collection = group.buildAndBind("Collection", "collection", CheckBox.class);
		collection.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				Boolean value = (Boolean) event.getProperty().getValue();
				// Checked: enabled, set to Collection.class, null disallowed. Unchecked: disabled,
				// cleared, null allowed.
				collectionType.setEnabled(value);
				collectionType.setValue(value ? Collection.class : null);
				collectionType.setNullSelectionAllowed(!value);
			}
		});
		// The initial state follows the bound collection value, since the listener fires only on
		// later changes.
		collectionType.setEnabled((Boolean) collection.getValue());
		ComboBox type = new ComboBox("Type");
		Map<Class<?>, Class<? extends Field>> javaTypes = FSCollections.getJavaTypes();
		for (Class<?> t : javaTypes.keySet()) {
			type.addItem(t);
			type.setItemCaption(t, t.getSimpleName());
		}
		type.setNullSelectionAllowed(false);
		group.bind(type, "type");
		// A new field has no type yet, so String is preselected; markAsDirty makes the combo
		// repaint with it.
		if (type.getValue() == null) {
			type.setValue(String.class);
			type.markAsDirty();
		}

		name.setRequired(true);
		type.setRequired(true);
		EFieldsTraversers.setAllFieldsFullWidth(this);

		// fields imported from an entity keep their name and types
		if (field.isEntityRef()) {
			name.setEnabled(false);
			collection.setEnabled(false);
			collection.setValue(field.isCollection());
			type.setEnabled(false);
			// The entity's type may not be one of the offered Java types, so it is added as an
			// item before being selected.
			type.addItem(field.getType());
			type.setItemCaption(field.getType(), field.getType().getSimpleName());
			type.setValue(field.getType());
			// Done after collection.setValue, which may fire the checkbox listener that re-enables
			// this combo and sets Collection.class; these lines override that.
			collectionType.setEnabled(false);
			if (field.isCollection()) {
				collectionType.addItem(field.getCollectionType());
				collectionType.setItemCaption(field.getCollectionType(), field.getCollectionType().getSimpleName());
				collectionType.setValue(field.getCollectionType());
			} else
				collectionType.setValue(null);
		}

		addComponent(name);
		addComponent(description);
		if (field.isEntityRef())
			addComponent(new Label("imported from " + field.getEntityType()));
		addComponent(collection);
		addComponent(collectionType);
		addComponent(type);
		EButton save = new EButton("save", FontAwesome.SAVE);
		save.addClickListener(new Button.ClickListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				try {
					// commit writes the bound values into the field bean. On CommitException
					// nothing below runs and the popup stays open.
					group.commit();
					if (!editing) {
						// add can throw InvalidValueException, which is caught below; the popup
						// then stays open.
						conf.fs.add(field);
					}
					conf.fs.refresh();
					EPopUpWindow.closeOwnerWindow(FSFieldEditor.this);
				} catch (Validator.InvalidValueException e) {
					ENotifications.warning(e);
				} catch (FieldGroup.CommitException e) {
					ENotifications.warning(e);
				}
			}
		});
		EButton cancel = new EButton("cancel", FontAwesome.TIMES_CIRCLE);
		cancel.addClickListener(new Button.ClickListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				EPopUpWindow.closeOwnerWindow(FSFieldEditor.this);
			}
		});
		EButtonsBar buttons = new EButtonsBar(save, cancel);
		addComponent(buttons);
		setComponentAlignment(buttons, Alignment.BOTTOM_RIGHT);
	}
}
