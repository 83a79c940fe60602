/*
 * Mirrors an FSTable as a form. Its constructor names the form after the table, creates one form
 * entry per table field, and registers a listener on the table so that later additions and
 * removals are replayed on the form. The public add is refused; entries enter only through
 * super.add, from the constructor and the listener.
 */
package com.vd.fieldset.impl;

import com.vd.fieldset.EFieldSet;
import com.vd.fieldset.FSFormField;
import com.vd.fieldset.FSTable;
import com.vd.fieldset.FSTableField;

import java.util.ArrayList;
import java.util.Calendar;

public class FSFormLinkedImpl extends FSFormImpl {

	private final FSTable linked;

	public FSFormLinkedImpl(EFieldSet fs, FSTable linked) {
		super(fs);
		this.linked = linked;
		// Appending the current milliseconds gives each linked form a name different from the
		// table's, which matters because forms compare and test equality by name.
		super.setName(linked.getName() + Calendar.getInstance().getTimeInMillis());
		setDescription("linked to Table " + linked.getName());
		for (FSTableField tField : linked.getFields()) {
			FSFormField field = new FSFormFieldImpl(tField.getField(), this);
			super.add(field);
		}
		linked.addListener(new FSListener<FSTableField>() {

			@Override
			public void onAdd(FSTableField field) {
				FSFormField f = new FSFormFieldImpl(field.getField(), FSFormLinkedImpl.this);
				// FSFormLinkedImpl.super.add skips this class's add override, which throws.
				FSFormLinkedImpl.super.add(f);
			}

			@Override
			public void onRemove(FSTableField field) {
				// Iterates over a list copy of the snapshot and removes only the first entry that
				// wraps the same FSField as the removed table field.
				for (FSFormField f : new ArrayList<FSFormField>(FSFormLinkedImpl.this.getFields()))
					if (f.getField().equals(field.getField())) {
						FSFormLinkedImpl.this.remove(f);
						break;
					}
			}
		});
	}

	public FSTable getLinked() {
		return linked;
	}

	@Override
	public boolean isLinked() {
		return true;
	}

	@Override
	public void add(FSFormField field) {
		throw new RuntimeException("invalid usage: is linked");
	}

	@Override
	public void remove(FSFormField field) {
		super.remove(field);
	}

}
