/*
 * Wires edit and delete buttons on the rows of an ELinkedTable to an FSActions callback set.
 * Delete calls onDelete, removes the row and reloads the table. Edit opens a popup holding the
 * row's field set form plus save and cancel buttons. Save commits the form, validates and saves
 * through the callbacks, then reloads the table and closes the popup. Delete, save and cancel each
 * end with refresh.
 */
package com.vd.fieldset.export;

import com.vaadin.data.Validator;
import com.vaadin.data.fieldgroup.FieldGroup;
import com.vaadin.server.FontAwesome;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;
import com.vd.fieldset.ELinkedTable;
import com.vd.fieldset.FieldSetGroup;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.EButtonsBar;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.components.ETableRow;
import com.vd.runtime.tools.ENotifications;

public class FSLinkedController<R extends ETableRow> {

	private final ELinkedTable<R> table;
	private final FSActions<R> callbacks;
	/**
	 * Read each time action buttons are built; the constructor sets EDIT and MINUS_SQUARE as
	 * defaults.
	 */
	private FontAwesome editIcon;
	private FontAwesome deleteIcon;

	public <T extends ELinkedTable<R>> FSLinkedController(T table, FSActions<R> callbacks) {
		this.table = table;
		this.callbacks = callbacks;
		this.editIcon = FontAwesome.EDIT;
		this.deleteIcon = FontAwesome.MINUS_SQUARE;
	}

	/**
	 * A new icon affects only action components built after this call; buttons already built keep
	 * their icon.
	 */
	public synchronized final void setEditIcon(FontAwesome editIcon) {
		this.editIcon = editIcon;
	}

	public synchronized final void setDeleteIcon(FontAwesome deleteIcon) {
		this.deleteIcon = deleteIcon;
	}

	/**
	 * gets the actions component to associate to the table before adding the rows
	 */
	public synchronized Component getTableActions(final R row) {
		// Both listeners capture row, so each table row needs its own call.
		Button edit = new Button(editIcon);
		Button delete = new Button(deleteIcon);

		edit.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				onEdit(row);
			}
		});
		delete.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// Order: the callback first, then removal from the table, then a full reload of
				// the table's rows.
				callbacks.onDelete(row);
				table.removeRow(row);
				refresh();
			}
		});

		return new HorizontalLayout(edit, delete);
	}

	/**
	 * gets the form buttons
	 */
	public Component getFormButtons(final FieldSetGroup<R> group) {
		final EButton save = new EButton("save");
		final EButton cancel = new EButton("cancel");

		save.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				try {
					// onSave runs only after a successful commit and validate. On CommitException or
					// InvalidValueException a warning is shown, nothing is saved and the popup stays
					// open.
					group.commit();
					callbacks.validate(group.getItemDataSource().getBean());
					callbacks.onSave(group.getItemDataSource().getBean());
					refresh();
					EPopUpWindow.closeOwnerWindow(save);
				} catch (FieldGroup.CommitException | Validator.InvalidValueException e) {
					ENotifications.warning(e);
				}
			}
		});
		cancel.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// Cancel commits nothing, but it still reloads the table before closing the popup.
				refresh();
				EPopUpWindow.closeOwnerWindow(cancel);
			}
		});

		return new EButtonsBar(save, cancel);
	}

	/**
	 * opens the edit form in a popup
	 */
	protected void onEdit(final R row) {
		Component content = getFormContent(row);
		new EPopUpWindow("Edit", content, "600px", "-1").show();
	}

	/**
	 * gets the Form Content (popup)
	 */
	protected Component getFormContent(final R row) {
		// The group comes from the table for this row, and the same group is handed to the save
		// button, which commits it.
		FieldSetGroup<R> group = table.getFieldSetGroup(row);
		VerticalLayout layout = group.newFieldsVerticalLayout();
		layout.setWidth("100%");
		layout.setMargin(true);
		layout.setSpacing(true);
		Component buttons = getFormButtons(group);
		layout.addComponent(buttons);
		layout.setComponentAlignment(buttons, Alignment.BOTTOM_RIGHT);
		return layout;
	}

	/**
	 * reloads the associated table (resets all the rows)
	 */
	protected void refresh() {
		table.refresh();
		table.reset(table.getRows());
	}
}
