/*
 * Builds the forms configuration screen for a field set: a heading, a read-only explanation, a
 * menu bar, and two side-by-side tables with forms on the left and the selected form's fields on
 * the right. Selecting a form stores it in `selected`, rebuilds the "add field" submenu from the
 * fields that form does not yet reference, and reloads the fields table. Row action buttons open
 * editor pop-ups, or remove and link forms and fields, and then call `fs.refresh()`. The three
 * menu item fields are assigned in `getMenu()`, so it must run before the selection listener or
 * `refresh()` touches them.
 */
package com.vd.fieldset.forms;

import com.vaadin.data.Property;
import com.vaadin.server.FontAwesome;
import com.vaadin.server.Resource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;
import com.vd.fieldset.EFieldSet;
import com.vd.fieldset.FSField;
import com.vd.fieldset.FSForm;
import com.vd.fieldset.FSFormField;
import com.vd.fieldset.FSTable;
import com.vd.fieldset.impl.FSFormFieldImpl;
import com.vd.fieldset.impl.FSFormImpl;
import com.vd.fieldset.impl.FSTableLinkedImpl;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.components.ETable;
import com.vd.runtime.tools.ETables;
import com.vd.runtime.tools.HTML;
import com.vd.runtime.tools.tables.TableColDef;

import java.util.ArrayList;
import java.util.TreeSet;

public class FSFormsConf extends VerticalLayout {

	private static final long serialVersionUID = 1L;

	final EFieldSet fs;
	final ETable<FSForm> table;
	final ETable<FSFormField> tableFields;
	/**
	 * Form currently selected in the left table, or null; the menu commands and the field row
	 * buttons act on it.
	 */
	FSForm selected;
	private MenuBar.MenuItem addField;
	private MenuBar.MenuItem removeAllFields;
	private MenuBar.MenuItem resetSortIds;

	public FSFormsConf(EFieldSet fs) {
		this.fs = fs;

		setSizeFull();
		setMargin(true);
		setSpacing(true);

		addComponent(HTML.Label(HTML.h2("Forms Configuration")));
		addComponent(getParagraph());
		// Must come before `initTable()` and `refresh()`, because the selection listener and
		// `refreshFieldsTable()` dereference `addField`, `removeAllFields` and `resetSortIds`.
		addComponent(getMenu());

		table = initTable();
		tableFields = initTableFields();

		EHorizontalLayout h = new EHorizontalLayout(false, true).setFullSize();
		h.addComponents(table, tableFields);
		// Ratios 1 and 2 give the forms table one third of the width and the fields table two
		// thirds.
		h.setExpandRatio(table, 1f);
		h.setExpandRatio(tableFields, 2f);
		addComponent(h);
		setExpandRatio(h, 1f);

		refresh();
	}

	private ETable<FSForm> initTable() {
		ETable<FSForm> table = new ETable<>();
		table.setSizeFull();

		// Column definitions are read from the `FSFormImpl` class and turned into container
		// properties, so the columns follow that class.
		TreeSet<TableColDef> tableColDefs = ETables.getTableColDefs(FSFormImpl.class);
		ETables.defineContainerProperties(table, tableColDefs);

		table.setSelectable(true);
		// Immediate mode sends each selection change to the server at once, so the menu and the
		// fields table update without a separate submit.
		table.setImmediate(true);
		table.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				selected = (FSForm) event.getProperty().getValue();
				// The add-field item is hidden while the field set has no fields, and it is
				// enabled only when a form is also selected.
				addField.setVisible(!FSFormsConf.this.fs.getFields().isEmpty());
				addField.setEnabled(selected != null && !FSFormsConf.this.fs.getFields().isEmpty());
				// Drops the entries built for the previous selection before the submenu is
				// rebuilt.
				addField.removeChildren();
				if (selected != null) {
					// A linked form never offers the add-field menu.
					addField.setVisible(addField.isVisible() && !selected.isLinked());
					addField.setText("Add Field to '" + selected.getName() + "' Form...");
					for (final FSField field : FSFormsConf.this.fs.getFields()) {
						// Only fields the form does not reference yet are offered; choosing one
						// opens the form field editor instead of adding it directly.
						if (!selected.hasReference(field))
							addField.addItem(field.getName(), FontAwesome.ARROW_RIGHT, new MenuBar.Command() {
								private static final long serialVersionUID = 1L;

								public void menuSelected(MenuBar.MenuItem selectedItem) {
									newField(field);
								}
							});
					}
					// "ADD ALL" is appended only when at least one field was offered; otherwise
					// the item reports that every field is present and is disabled.
					if (!(addField.getChildren() == null || addField.getChildren().isEmpty()))
						addField.addItem("ADD ALL", FontAwesome.ARROW_UP, new MenuBar.Command() {
							private static final long serialVersionUID = 1L;

							public void menuSelected(MenuBar.MenuItem selectedItem) {
								// Adds every unreferenced field directly through
								// `selected.newField`, with no editor pop-up, and then refreshes
								// the whole field set once.
								for (FSField f : FSFormsConf.this.fs.getFields())
									if (!selected.hasReference(f)) {
										FSFormField field = selected.newField(f);
										selected.add(field);
									}
								FSFormsConf.this.fs.refresh();
							}
						});
					else {
						addField.setText("All Fields already added to '" + selected.getName() + "'");
						addField.setEnabled(false);
					}
					// "Remove All Fields" appears only for an unlinked form that has at least one
					// field.
					removeAllFields.setVisible(!selected.isLinked() && !selected.getFields().isEmpty());
				} else {
					addField.setText("Select a Form");
					removeAllFields.setVisible(false);
				}
				refreshFieldsTable();
			}
		});

		table.setCellStyleGenerator(new Table.CellStyleGenerator() {
			private static final long serialVersionUID = 1L;

			@Override
			public String getStyle(Table source, Object itemId, Object propertyId) {
				// Tags each cell with a style named after its column, e.g. property id "name"
				// gives "cell-name"; a null property id gets no style.
				return propertyId != null ? "cell-" + propertyId : null;
			}
		});

		return table;
	}

	private ETable<FSFormField> initTableFields() {
		ETable<FSFormField> table = new ETable<>();
		table.setSizeFull();

		TreeSet<TableColDef> tableColDefs = ETables.getTableColDefs(FSFormFieldImpl.class);
		ETables.defineContainerProperties(table, tableColDefs);

		table.setCellStyleGenerator(new Table.CellStyleGenerator() {
			private static final long serialVersionUID = 1L;

			@Override
			public String getStyle(Table source, Object itemId, Object propertyId) {
				return propertyId != null ? "cell-" + propertyId : null;
			}
		});

		return table;
	}

	/**
	 * Protected, so a subclass can supply other explanatory text.
	 */
	protected TextArea getParagraph() {
		TextArea paragraph = new TextArea();
		paragraph.setWidth("100%");
		paragraph.setValue(
				"In this section you can define how many forms you want; each form must reference a subset of the field set. Each form will be generated separately with the defined name.");
		paragraph.setReadOnly(true);
		return paragraph;
	}

	private MenuBar getMenu() {
		MenuBar menu = new MenuBar();
		menu.setWidth("100%");

		menu.addItem("Add Form", FontAwesome.PLUS, new MenuBar.Command() {
			private static final long serialVersionUID = 1L;

			public void menuSelected(MenuBar.MenuItem selectedItem) {
				newForm();
			}
		});
		// Has no command of its own; it serves only as the parent of the per-field submenu built
		// when a form is selected.
		addField = menu.addItem("Select a Form", FontAwesome.PLUS, null);
		addField.setVisible(!fs.getFields().isEmpty());
		addField.setEnabled(false);
		removeAllFields = menu.addItem("Remove All Fields", FontAwesome.MINUS, new MenuBar.Command() {
			private static final long serialVersionUID = 1L;

			public void menuSelected(MenuBar.MenuItem selectedItem) {
				if (selected != null) {
					// Iterates over a copy so that `selected.remove` does not change the
					// collection being looped over.
					for (FSFormField field : new ArrayList<>(selected.getFields()))
						selected.remove(field);
					fs.refresh();
				}
			}
		});
		resetSortIds = menu.addItem("Reset Sort Ids", FontAwesome.SORT, new MenuBar.Command() {
			private static final long serialVersionUID = 1L;

			public void menuSelected(MenuBar.MenuItem selectedItem) {
				// Every field of the selected form goes back to sort order -1; the item is enabled
				// only when a form with fields is selected (see the enable checks here and in
				// `refreshFieldsTable`).
				for (FSFormField field : new ArrayList<>(selected.getFields()))
					field.setSortOrder(-1);
				fs.refresh();
			}
		});
		removeAllFields.setVisible(false);
		// Nothing is selected during construction, so this leaves the item disabled.
		resetSortIds.setEnabled(selected != null && !selected.getFields().isEmpty());
		return menu;
	}

	private void newForm() {
		new EPopUpWindow("New Form", new FSFormEditor(this), "550px", "-1").show();
	}

	private void editForm(FSForm form) {
		new EPopUpWindow("Edit Form", new FSFormEditor(this, form), "550px", "-1").show();
	}

	private void newField(FSField field) {
		// `newField` passes an `FSField` and `editField` an `FSFormField`, so different
		// `FSFormFieldEditor` constructors are chosen by argument type.
		new EPopUpWindow("New Form Field", new FSFormFieldEditor(this, field), "550px", "-1").show();
	}

	private void editField(FSFormField field) {
		new EPopUpWindow("Edit Form Field", new FSFormFieldEditor(this, field), "550px", "-1").show();
	}

	public void unselect() {
		// Setting the value to null fires the selection listener, which resets the menu texts and
		// clears the fields table.
		table.setValue(null);
	}

	public void select(FSForm form) {
		// `selected` is set before the table value, so state is already current while the listener
		// rebuilds the menu.
		selected = form;
		table.setValue(form);
	}

	public void refresh() {
		// The current selection is taken before the forms table is cleared, so it can be restored
		// after the reset.
		FSForm selected = refreshFieldsTable();

		table.clear();
		// Action components are rebuilt for each form on every refresh, so button enablement
		// matches the current forms and tables.
		for (FSForm form : fs.getForms())
			form.setActions(getActions(form));
		table.reset(fs.getForms());
		table.setValue(selected);
		// With no selection and exactly one form, that form is selected automatically.
		if (this.selected == null && fs.getForms().size() == 1)
			table.setValue(new ArrayList<>(fs.getForms()).get(0));
	}

	private FSForm refreshFieldsTable() {
		tableFields.clear();
		if (selected != null) {
			for (FSFormField field : selected.getFields())
				field.setActions(getActions(field));
			tableFields.reset(selected.getFields());
		}
		resetSortIds.setEnabled(selected != null && !selected.getFields().isEmpty());
		// Returns the form whose fields were loaded, or null, for `refresh()` to restore.
		return selected;
	}

	/**
	 * Builds the edit, delete and link buttons for one form row; link is disabled for a form that
	 * is already linked, and delete is disabled while any linked table points to this form.
	 */
	private Component getActions(final FSForm form) {
		Button edit = new Button(FontAwesome.EDIT);
		Button delete = new Button(FontAwesome.MINUS_SQUARE);
		Button link = new Button(FontAwesome.ARROW_RIGHT);

		edit.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				editForm(form);
				fs.refresh();
			}
		});
		delete.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				fs.remove(form);
				fs.refresh();
			}
		});
		link.setDescription("create linked Table");
		link.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				fs.createLinkedTable(form);
				fs.refresh();
			}
		});
		link.setEnabled(!form.isLinked());
		delete.setEnabled(true);
		for (FSTable table : fs.getTables())
			if (table.isLinked() && ((FSTableLinkedImpl) table).getLinked().equals(form)) {
				delete.setEnabled(false);
				break;
			}
		return new HorizontalLayout(edit, delete, link);
	}

	/**
	 * Builds the edit and delete buttons for one field row; delete reads `selected` when the row
	 * is built and is disabled for fields of a linked form.
	 */
	private Component getActions(final FSFormField field) {
		Button edit = new Button(FontAwesome.EDIT);
		Button delete = new Button(FontAwesome.MINUS_SQUARE);

		edit.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				editField(field);
				fs.refresh();
			}
		});
		delete.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				selected.remove(field);
				fs.refresh();
			}
		});
		delete.setEnabled(!selected.isLinked());
		return new HorizontalLayout(edit, delete);
	}

}
