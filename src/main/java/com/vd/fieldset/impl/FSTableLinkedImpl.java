/*
 * Keeps a table that mirrors the fields of one form. The constructor copies each form field into a
 * table field and registers a listener, so later additions to or removals from the form are
 * repeated on the table. Direct calls to add are refused, so the form stays the only source of
 * fields.
 */
package com.vd.fieldset.impl;

import com.vd.fieldset.EFieldSet;
import com.vd.fieldset.FSForm;
import com.vd.fieldset.FSFormField;
import com.vd.fieldset.FSTableField;

import java.util.ArrayList;
import java.util.Calendar;

public class FSTableLinkedImpl extends FSTableImpl {
	
	private final FSForm linked;
	
	
	
	public FSTableLinkedImpl(EFieldSet fs, FSForm linked) {		
		super(fs);
		this.linked=linked;
		// Appending the current time in milliseconds makes the name, and with it equality, differ
		// from other tables linked to the same form.
		super.setName(linked.getName()+Calendar.getInstance().getTimeInMillis());
		this.setDescription("linked to Form "+linked.getName());
		
		// set fields
		for (FSFormField formField : linked.getFields()) {
			FSTableFieldImpl field = new FSTableFieldImpl(formField.getField(), this);
			// Goes through super.add because this class's add always throws; the parent still
			// assigns sort orders and notifies listeners.
			super.add(field);
		}
			
		{
			
			// set fields listener
			linked.addListener(new FSListener<FSFormField>() {				
				@Override
				public void onAdd(FSFormField field) {
					FSTableField f = new FSTableFieldImpl(field.getField(), FSTableLinkedImpl.this);
					FSTableLinkedImpl.super.add(f);					
				}
				@Override
				public void onRemove(FSFormField field) {
					// Iterates over a copy because remove changes the field set; only the first
					// table field that references the removed form field's FSField is dropped.
					for (FSTableField f : new ArrayList<FSTableField>(FSTableLinkedImpl.this.getFields()) ) {
						if (f.getField().equals(field.getField())) {
							FSTableLinkedImpl.this.remove(f);
							break;
						}
					}					
				}
			});
			
			
		}
		
	}

	public FSForm getLinked() {
		return linked;
	}

	@Override
	public boolean isLinked() {		
		return true;
	}

	@Override
	public void add(FSTableField field) {
		// Fields can only come from the linked form, through its listener.
		throw new RuntimeException("invalid usage: is linked");
	}

	@Override
	public void remove(FSTableField field) {
		super.remove(field);
	}

}
