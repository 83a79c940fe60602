/*
 * Builds an editing view for a field set's tables: a menu on top, then a list of tables beside the
 * fields of the selected table. Selecting a row in the list stores it in selected, rebuilds the
 * add-field submenu and refills the fields table. Menu commands and row buttons change the field
 * set and then call fs.refresh(). The view's own refresh() rebuilds both tables from the field set
 * and restores the selection. The menu must exist before the tables are built and refreshed,
 * because the listener and refreshFieldsTable write to its items.
 */
package com.vd.fieldset.tables;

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
import com.vd.fieldset.FSTable;
import com.vd.fieldset.FSTableField;
import com.vd.fieldset.impl.FSFormLinkedImpl;
import com.vd.fieldset.impl.FSTableFieldImpl;
import com.vd.fieldset.impl.FSTableImpl;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.components.ETable;
import com.vd.runtime.tools.ETables;
import com.vd.runtime.tools.HTML;
import com.vd.runtime.tools.tables.TableColDef;

import java.util.ArrayList;
import java.util.TreeSet;

/**************************************************************************************************
 * Configures the tables of a field set and the fields each table references.<br/>
 * 
 **************************************************************************************************/
public class FSTablesConf extends VerticalLayout {

	private static final long					serialVersionUID	= 1L;

	final EFieldSet								fs;
	final ETable<FSTable>						table;
	final ETable<FSTableField>					tableFields;
	/**
	 * Table whose fields are shown. It is set by the list's value-change listener and by select(),
	 * and menu commands and row buttons read it when they are clicked, not when they are built.
	 */
	FSTable										selected;
	/**
	 * Menu items are kept so the selection listener can relabel, hide or disable them; they stay
	 * null until getMenu() runs.
	 */
	private MenuBar.MenuItem					addField;
	private MenuBar.MenuItem					removeAllFields;
	private MenuBar.MenuItem					resetSortIds;

	public FSTablesConf(final EFieldSet fs) {
		this.fs = fs;
		setSizeFull();
		setMargin(true);
		setSpacing(true);

		addComponent(HTML.Label(HTML.h2("Tables Configuration")));
		addComponent(getParagraph());
		// getMenu() has to run before initTable() and refresh(), since both reach addField,
		// removeAllFields and resetSortIds.
		addComponent(getMenu());

		this.table = initTable();
		this.tableFields = initTableFields();

		final EHorizontalLayout layout = new EHorizontalLayout(false, true).setFullSize();
		layout.addComponents(this.table, this.tableFields);
		// With ratios 1 and 2, the table list gets one third of the row's width and the fields
		// table gets two thirds.
		layout.setExpandRatio(this.table, 1.0f);
		layout.setExpandRatio(this.tableFields, 2.0f);

		addComponent(layout);
		setExpandRatio(layout, 1.0f);

		// Fills both tables once; if the field set holds a single table, this also selects it.
		refresh();
	}

	private ETable<FSTable> initTable() {
		final ETable<FSTable> table = new ETable<FSTable>();
		table.setSizeFull();
		final TreeSet<TableColDef> tableColDefs = ETables.getTableColDefs(FSTableImpl.class);
		ETables.defineContainerProperties(table, tableColDefs);
		table.setSelectable(true);
		table.setImmediate(true);

		table.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(final Property.ValueChangeEvent event) {
				// The row value is the FSTable item itself, or null when the selection is cleared.
				FSTablesConf.this.selected = (FSTable) event.getProperty().getValue();

				// The add-field item shows only if the field set has fields, and is usable only
				// with a table selected. Its children are dropped so the submenu is rebuilt from
				// scratch on every selection.
				addField.setVisible(!fs.getFields().isEmpty());
				addField.setEnabled(selected != null && !fs.getFields().isEmpty());
				addField.removeChildren();

				if (selected != null) {
					// Linked tables can't gain fields here, so the item is hidden for them.
					addField.setVisible(addField.isVisible() && !selected.isLinked());
					addField.setText("Add Field to '" + selected.getName() + "' Table...");
					// Adds one submenu entry per field the table doesn't reference yet; each entry
					// opens the field editor rather than adding directly. Example: with fields A,
					// B and C and a table referencing B, entries A and C appear, plus ADD ALL.
					for (final FSField field : fs.getFields()) {
						if (!selected.hasReference(field)) {
							addField.addItem(field.getName(), FontAwesome.ARROW_RIGHT, new MenuBar.Command() {
								private static final long serialVersionUID = 1L;

								@Override
								public void menuSelected(final MenuBar.MenuItem selectedItem) {
									newField(field);
								}
							});
						}
					}
					if (addField.getChildren() != null && !addField.getChildren().isEmpty()) {
						// ADD ALL skips the editor. It creates and adds a table field for every
						// still unreferenced field of whichever table is selected at click time.
						addField.addItem("ADD ALL", FontAwesome.ARROW_UP, new MenuBar.Command() {
							private static final long serialVersionUID = 1L;

							@Override
							public void menuSelected(final MenuBar.MenuItem selectedItem) {
								for (final FSField f : fs.getFields()) {
									if (!selected.hasReference(f)) {
										final FSTableField table = selected.newField(f);
										selected.add(table);
									}
								}
								fs.refresh();
							}
						});
					} else {
						// No entry was added, so every field is already referenced.
						addField.setText("All fields already added");
						addField.setEnabled(false);
					}

					// Remove All Fields shows only for an unlinked table that has fields.
					removeAllFields.setVisible(!selected.isLinked() && !selected.getFields().isEmpty());
				} else {
					addField.setText("Select a Table");
					removeAllFields.setVisible(false);
				}
				// Runs both on selecting and on clearing, so the fields table follows selected.
				refreshFieldsTable();
			}
		});

		table.setCellStyleGenerator(new Table.CellStyleGenerator() {
			private static final long serialVersionUID = 1L;

			@Override
			public String getStyle(final Table source, final Object itemId, final Object propertyId) {
				// Gives each cell a style named after its column, e.g. cell-name for property
				// name; a null property id gets no style.
				return propertyId != null ? "cell-" + propertyId : null;
			}
		});

		return table;
	}

	private ETable<FSTableField> initTableFields() {
		final ETable<FSTableField> table = new ETable<FSTableField>();
		table.setSizeFull();
		final TreeSet<TableColDef> tableColDefs = ETables.getTableColDefs(FSTableFieldImpl.class);
		ETables.defineContainerProperties(table, tableColDefs);

		table.setCellStyleGenerator(new Table.CellStyleGenerator() {
			private static final long serialVersionUID = 1L;

			@Override
			public String getStyle(final Table source, final Object itemId, final Object propertyId) {
				return propertyId != null ? "cell-" + propertyId : null;
			}
		});

		return table;
	}

	protected TextArea getParagraph() {
		final TextArea paragraph = new TextArea();
		paragraph.setWidth("100%");
		paragraph.setValue("In this section you can define how many tables you want; each table must reference a subset of the field set. "
				+ "Each table will be generated separately with the defined name.");
		paragraph.setReadOnly(true);
		return paragraph;
	}

	private MenuBar getMenu() {
		final MenuBar menu = new MenuBar();
		menu.setWidth("100%");

		menu.addItem("Add Table", FontAwesome.PLUS, new MenuBar.Command() {
			private static final long serialVersionUID = 1L;

			@Override
			public void menuSelected(final MenuBar.MenuItem selectedItem) {
				newTable();
			}
		});

		// Created without a command: it acts only as the parent for the per-field entries that the
		// selection listener adds.
		addField = menu.addItem("Select a Table", FontAwesome.PLUS, null);
		addField.setVisible(!fs.getFields().isEmpty());
		addField.setEnabled(false);

		removeAllFields = menu.addItem("Remove All Fields", FontAwesome.MINUS, new MenuBar.Command() {
			private static final long serialVersionUID = 1L;

			@Override
			public void menuSelected(final MenuBar.MenuItem selectedItem) {
				if (selected != null) {
					// Removes from a copy of the list, so the loop doesn't walk the collection it
					// is emptying.
					for (final FSTableField field : new ArrayList<FSTableField>(selected.getFields())) {
						selected.remove(field);
					}
					fs.refresh();
				}
			}
		});

		resetSortIds = menu.addItem("Reset Sort Ids", FontAwesome.SORT, new MenuBar.Command() {
			private static final long serialVersionUID = 1L;

			@Override
			public void menuSelected(final MenuBar.MenuItem selectedItem) {
				for (final FSTableField field : new ArrayList<FSTableField>(selected.getFields())) {
					// Every field of the selected table gets sort order -1.
					field.setSortOrder(-1);
				}
				fs.refresh();
			}
		});

		removeAllFields.setVisible(false);
		// selected is still null while the constructor builds the menu, so this item starts
		// disabled; refreshFieldsTable sets it later.
		resetSortIds.setEnabled(selected != null && !selected.getFields().isEmpty());

		return menu;
	}

	// **********************************************************************************************
	// TABLES
	// **********************************************************************************************

	private void newTable() {
		new EPopUpWindow("New Table", new FSTableEditor(this), "550px", "-1").show();
	}

	private void editTable(final FSTable table) {
		new EPopUpWindow("Edit Table", new FSTableEditor(this, table), "550px", "-1").show();
	}

	// **********************************************************************************************
	// FIELDS
	// **********************************************************************************************

	private void newField(final FSField field) {
		new EPopUpWindow("New Table Field", new FSTableFieldEditor(this, field), "550px", "-1").show();
	}

	private void editField(final FSTableField field) {
		new EPopUpWindow("Edit Table Field", new FSTableFieldEditor(this, field), "550px", "-1").show();
	}

	/**
	 * When a row was selected, clearing the list's value reaches the selection listener with null,
	 * which hides remove-all and empties the fields table.
	 */
	public void unselect() {
		this.table.setValue(null);
	}

	public void select(final FSTable table) {
		// selected is set first, so it holds the table even if setValue sees no change because the
		// row is already selected.
		this.selected = table;
		this.table.setValue(table);
	}

	public void refresh() {
		// Refills the fields table first and keeps the returned selection, so the same table can
		// be reselected after the list is rebuilt.
		final FSTable selected = refreshFieldsTable();

		this.table.clear();
		// Action buttons are rebuilt on every refresh, so their enabled state follows the current
		// links and forms.
		for (final FSTable table : fs.getTables()) {
			table.setActions(getActions(table));
		}

		this.table.reset(fs.getTables());
		this.table.setValue(selected);

		// With no selection and exactly one table, that table is selected; the set is copied to a
		// list to take its first element.
		if (this.selected == null && fs.getTables().size() == 1) {
			this.table.setValue(new ArrayList<FSTable>(fs.getTables()).get(0));
		}
	}

	private FSTable refreshFieldsTable() {
		// With no selected table, the fields table stays empty.
		tableFields.clear();

		if (selected != null) {
			for (final FSTableField field : selected.getFields()) {
				field.setActions(getActions(field));
			}
			tableFields.reset(selected.getFields());
		}

		// Reset Sort Ids is usable only when the selected table has fields.
		resetSortIds.setEnabled(selected != null && !selected.getFields().isEmpty());

		return selected;
	}

	private Component getActions(final FSTable table) {
		final Button edit = new Button(FontAwesome.EDIT);
		final Button delete = new Button(FontAwesome.MINUS_SQUARE);
		final Button link = new Button(FontAwesome.ARROW_LEFT);

		edit.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(final Button.ClickEvent event) {
				editTable(table);
				fs.refresh();
			}
		});

		delete.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(final Button.ClickEvent event) {
				fs.remove(table);
				fs.refresh();
			}
		});

		link.setDescription("create linked Form");
		link.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(final Button.ClickEvent event) {
				fs.createLinkedForm(table);
				fs.refresh();
			}
		});

		// A table that is already linked can't be linked again.
		link.setEnabled(!table.isLinked());

		delete.setEnabled(true);
		// Delete is turned off while any form of the field set is linked to this table. Such forms
		// are cast to FSFormLinkedImpl to read the table they link to.
		for (final FSForm form : fs.getForms()) {
			if(form.isLinked() && ((FSFormLinkedImpl)form ).getLinked().equals(table)) {
				delete.setEnabled(false);
				break;
			}
		}
		return new HorizontalLayout(edit, delete, link);
	}

	private Component getActions(final FSTableField field) {
		final Button edit = new Button(FontAwesome.EDIT);
		final Button delete = new Button(FontAwesome.MINUS_SQUARE);

		edit.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(final Button.ClickEvent event) {
				editField(field);
				fs.refresh();
			}
		});

		delete.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(final Button.ClickEvent event) {
				// Removes the field from the table selected at click time.
				selected.remove(field);
				fs.refresh();
			}
		});

		// Fields of a linked table can't be deleted; refreshFieldsTable builds these buttons only
		// while selected is non-null.
		delete.setEnabled(!selected.isLinked());

		return new HorizontalLayout(edit, delete);
	}
}
