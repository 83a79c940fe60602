/*
 * Screen for defining a field set's fields: a read-only description, a menu, and a table listing
 * fs.getFields(). The menu opens FSFieldsImport or FSFieldEditor popups, removes all fields or
 * resets sort ids. FSFieldEditor and FSFieldsImport work through the package-private fs and
 * importFields. refresh rebuilds the table rows with fresh edit and delete buttons for each field,
 * and enables the remove and reset items only when fields exist.
 */
package com.vd.fieldset.fields;

import com.vaadin.data.Validator;
import com.vaadin.server.FontAwesome;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;
import com.vd.fieldset.EFieldSet;
import com.vd.fieldset.FSField;
import com.vd.fieldset.impl.FSFieldImpl;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.components.ETable;
import com.vd.runtime.tools.ENotifications;
import com.vd.runtime.tools.ETables;
import com.vd.runtime.tools.HTML;
import com.vd.runtime.tools.tables.TableColDef;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class FSFieldsConf extends VerticalLayout {

	private static final long serialVersionUID = 1L;
	/**
	 * Package-private so FSFieldEditor can add fields and refresh the set through it.
	 */
	final EFieldSet fs;
	final ETable<FSField> table;
	/**
	 * Kept so refresh can toggle them; both are assigned in getMenu.
	 */
	private MenuBar.MenuItem removeAllFields;
	private MenuBar.MenuItem resetSortIds;

	public FSFieldsConf(EFieldSet fs) {
		super();
		this.fs = fs;
		setSizeFull();
		setMargin(true);
		setSpacing(true);
		addComponent(HTML.Label(HTML.h2("Field Set Definition")));
		addComponent(getParagraph());
		addComponent(getMenu());
		table = initTable();
		addComponent(table);
		setExpandRatio(table, 1);
		// Must run after getMenu, which assigns the menu items that refresh dereferences; called
		// earlier, it would throw NullPointerException.
		refresh();
	}

	private ETable<FSField> initTable() {
		ETable<FSField> table = new ETable<FSField>();
		table.setSizeFull();
		TreeSet<TableColDef> tableColDefs = ETables.getTableColDefs(FSFieldImpl.class);
		// Column definitions come from FSFieldImpl through ETables.
		ETables.defineContainerProperties(table, tableColDefs);
		table.setCellStyleGenerator(new Table.CellStyleGenerator() {

			private static final long serialVersionUID = 1L;

			@Override
			public String getStyle(Table source, Object itemId, Object propertyId) {
				// Each cell gets a style named after its column, so the column name gives
				// cell-name. Row-level calls, where propertyId is null, get no style.
				return propertyId != null ? "cell-" + propertyId : null;
			}
		});
		return table;
	}

	protected TextArea getParagraph() {
		TextArea paragraph = new TextArea();
		paragraph.setWidth("100%");
		paragraph.setValue(
				"In this section you can define the fields that you want to have in your forms or tables; a java bean with all fields will be generated");
		paragraph.setReadOnly(true);
		return paragraph;
	}

	private MenuBar getMenu() {
		MenuBar menu = new MenuBar();
		menu.setWidth("100%");
		MenuBar.MenuItem importFields = menu.addItem("Import Fields", FontAwesome.PLUS, new MenuBar.Command() {

			private static final long serialVersionUID = 1L;

			@Override
			public void menuSelected(MenuBar.MenuItem selectedItem) {
				new EPopUpWindow("Import Fields", new FSFieldsImport(FSFieldsConf.this), "1200px", "-1").show();
			}
		});
		// The import item is disabled when EntityTypesLoader found no @Entity classes.
		if (!EntityTypesLoader.hasEntityTypes()) {
			importFields.setEnabled(false);
			importFields.setDescription("No JPA Entity types detected in CLASSPATH");
		}
		menu.addItem("Add Field", FontAwesome.PLUS, new MenuBar.Command() {

			private static final long serialVersionUID = 1L;

			@Override
			public void menuSelected(MenuBar.MenuItem selectedItem) {
				newField();
			}
		});
		removeAllFields = menu.addItem("Remove All Fields", FontAwesome.MINUS, new MenuBar.Command() {

			private static final long serialVersionUID = 1L;

			@Override
			public void menuSelected(MenuBar.MenuItem selectedItem) {
				// Iterates a copy because fs.remove changes the set's field list during the loop.
				for (FSField field : new ArrayList<FSField>(fs.getFields()))
					fs.remove(field);
				fs.refresh();
			}
		});
		resetSortIds = menu.addItem("Reset Sort Ids", FontAwesome.SORT, new MenuBar.Command() {

			private static final long serialVersionUID = 1L;

			@Override
			public void menuSelected(MenuBar.MenuItem selectedItem) {
				// Each field's sort order is set to -1 before fs.refresh.
				for (FSField field : new ArrayList<FSField>(fs.getFields()))
					field.setSortOrder(-1);
				fs.refresh();
			}
		});
		return menu;
	}

	private void newField() {
		new EPopUpWindow("New Field", new FSFieldEditor(this), "550px", "-1").show();
	}

	private void editField(FSField field) {
		new EPopUpWindow("Edit Field", new FSFieldEditor(this, field), "550px", "-1").show();
	}

	public void refresh() {
		table.clear();
		for (final FSField field : fs.getFields()) {
			// Each field gets a new edit/delete component bound to it before the table is reset
			// with the field list.
			field.setActions(getActions(field));
		}
		table.reset(fs.getFields());
		removeAllFields.setEnabled(!fs.getFields().isEmpty());
		resetSortIds.setEnabled(!fs.getFields().isEmpty());
	}

	private Component getActions(final FSField field) {
		Button edit = new Button(FontAwesome.EDIT);
		Button delete = new Button(FontAwesome.MINUS_SQUARE);

		edit.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				editField(field);
				refresh();
			}
		});
		delete.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				fs.remove(field);
				refresh();
			}
		});

		return new HorizontalLayout(edit, delete);
	}

	void importFields(FSFieldsImport.EntityType type) {
		// The list returned by getColumns is extended with the many-to-one and one-to-many
		// columns.
		List<FSFieldsImport.EntityColumn> all = type.getColumns();
		all.addAll(type.getManyToOnes());
		all.addAll(type.getOneToManies());
		for (FSFieldsImport.EntityColumn column : all) {
			FSFieldImpl field = new FSFieldImpl(fs);
			field.setName(column.getName());
			field.setEntityType(type.getFullName());
			Class<?> javaType = column.getJavaType();
			// A collection column is split: its Java type becomes the collection type, and
			// getGenericType gives the field type.
			if (column.isCollection()) {
				field.setCollection(true);
				field.setCollectionType((Class) javaType);
				field.setType(column.getGenericType());
			} else
				field.setType(javaType);
			if (column.isId())
				field.setDescription("Primary Key");
			// A column named like a field already in the set is left out, and the user is told.
			try {
				fs.add(field);
			} catch (Validator.InvalidValueException e) {
				ENotifications.warning(e);
			}
		}
		// Only when no bean name is set yet: bean generation is turned off and the bean name
		// becomes the entity's full name.
		if (fs.getConfiguration().getBeanName() == null) {
			fs.getConfiguration().setGenerateBean(false);
			fs.getConfiguration().setBeanName(type.getFullName());
		}
		// One refresh of the set after all columns are added.
		fs.refresh();
	}
}
