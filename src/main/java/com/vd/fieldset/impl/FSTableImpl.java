/*
 * Defines a table as a bean whose name, description, selectable and editable values are edited
 * through a buffered EBeanFieldGroup bound to the instance itself. Its table fields sit in a
 * synchronized sorted set: add assigns missing sort orders, rejects duplicates and notifies
 * registered listeners, while remove drops a field by equals and notifies them. After every add or
 * remove the editable flag is cleared when the fields no longer allow editing. Equality, hash and
 * ordering all depend only on the name.
 */
package com.vd.fieldset.impl;

import com.vaadin.data.Validator;
import com.vaadin.ui.Component;
import com.vd.fieldset.EFieldSet;
import com.vd.fieldset.FSField;
import com.vd.fieldset.FSForm;
import com.vd.fieldset.FSTable;
import com.vd.fieldset.FSTableField;
import com.vd.fieldset.vfields.FSCollections;
import com.vd.runtime.generators.CGCheckBoxReadOnly;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.tables.TCD;
import com.vd.runtime.tools.tables.TCDExcluded;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

public class FSTableImpl implements FSTable {
	
	@TCD(sortId=1)
	private String name;
	
	@TCD(sortId=2)	
	private String description;
	
	@TCD(sortId=3, ColumnGenerator=CGCheckBoxReadOnly.class)	
	private boolean selectable;

	@TCD(sortId=4, ColumnGenerator=CGCheckBoxReadOnly.class)	
	private boolean editable;
	
	@TCD(sortId=Integer.MAX_VALUE, columnHeader="")
	private Component actions;

	/**
	 * Sorted by FSTableField's natural ordering at insertion time; getFields re-sorts a copy
	 * because sort orders can change while a field is stored.
	 */
	@TCDExcluded
	private final Collection<FSTableField> fields;
	

	/**
	 * Buffered, so edits made through bound UI fields reach this object only when an editor calls
	 * commit on the group.
	 */
	@TCDExcluded
	private final EBeanFieldGroup<FSTable> group;
	
	@TCDExcluded
	private final List<FSListener<FSTableField>> listeners;

	@TCDExcluded
	protected final EFieldSet fs;

	public FSTableImpl(EFieldSet fs) {		
		this.fs = fs;
		this.fields = Collections.synchronizedSet(new TreeSet<FSTableField>());
		this.group = new EBeanFieldGroup<>(FSTableImpl.class);
		this.group.setBuffered(true);
		this.group.setItemDataSource(this);
		this.listeners = Collections.synchronizedList(new ArrayList<FSListener<FSTableField>>());		
	}

	@Override
	public boolean isLinked() {		
		return false;
	}

	@Override
	public Collection<FSFormLinkedImpl> getDualForms() {		
		Collection<FSFormLinkedImpl> forms=new HashSet<>();
		for (FSForm form : fs.getForms()) {
			if (form instanceof FSFormLinkedImpl) {
				if ( ((FSFormLinkedImpl) form).getLinked().equals(this) ) {
					forms.add( (FSFormLinkedImpl) form );
				}					
			}
		}
		return forms;
	}

	@Override
	public final synchronized Component getActions() {
		return actions;
	}

	@Override
	public final synchronized void setActions(Component actions) {
		this.actions = actions;
	}
	
	@Override
	public final EBeanFieldGroup<FSTable> getBeanFieldGroup(boolean unbindAll) {
		if (unbindAll) group.unbindAll();
		return group;
	}


	
	@Override
	public final FSTableImpl getItemId() {
		return this;
	}

	@Override
	public synchronized String getName() {
		return name;
	}

	@Override
	public synchronized void setName(String name) {
		this.name = name;
	}

	@Override
	public synchronized String getDescription() {
		return description;
	}

	@Override
	public synchronized void setDescription(String description) {
		this.description = description;
	}


	@Override
	public synchronized boolean isSelectable() {
		return selectable;
	}

	@Override
	public synchronized void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	
	
	@Override
	public synchronized boolean isEditableEnabled() {
		// Recomputed from the current fields on each call rather than stored, so it follows every
		// add and remove.
		return FSCollections.areAllBasicJavaType(getFields());
	}

	@Override
	public synchronized boolean isEditable() {
		return editable;
	}

	@Override
	public synchronized void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	public final Collection<FSTableField> getFields() {		
		// Copying into a new TreeSet orders the fields by their current sort orders, not by the
		// order the stored set had when they were inserted.
		TreeSet<FSTableField> resorted = new TreeSet<>();
		resorted.addAll(fields);
		return Collections.unmodifiableCollection(resorted);				
	}
	
	@Override
	public final FSTableField newField(FSField field) {
		return new FSTableFieldImpl(field,this);
	}
	
	@Override
	public void add(FSTableField field) {
		
		// The set's contains uses the fields' compareTo, so a field that compares equal to a
		// stored one is rejected with a validation error that editors show as a warning.
		if (fields.contains(field))
			throw new Validator.InvalidValueException("duplicated table field "+field.getName());
		
		// Finds the highest existing sort order, for example 1 and 3 give 3, so a field with -1
		// gets 4; an empty table gives the first field 1.
		int nextSortId=0;
		for (FSTableField f : fields )
			nextSortId = Math.max(nextSortId, f.getSortOrder() );
		
		if (field.getSortOrder()==-1)
			field.setSortOrder(nextSortId+1);
		
		fields.add(field);
		for (FSListener<FSTableField> listener : listeners)
			listener.onAdd(field);
		// The editable flag is forced off when the current fields no longer allow editing, but it
		// is never turned back on here.
		if (!isEditableEnabled()) setEditable(false);
	}

	@Override
	public void remove(FSTableField field) {
		// Sort orders may have changed since the field was added, so not looked up by compareTo.
		fields.removeIf(f -> f.equals(field));
		for (FSListener<FSTableField> listener : listeners)
			listener.onRemove(field);
		if (!isEditableEnabled()) setEditable(false);
	}

	@Override
	public final boolean hasReference(FSField field) {
		for (FSTableField f : fields) {
			if (field.equals(f.getField()))
				return true;
		}
		return false;
	}

		
	@Override
	public final synchronized void addListener(FSListener<FSTableField> listener) {
		listeners.add(listener);
	}
	
	@Override
	public final int compareTo(FSTable o) {		
		// Both names must be non-null, because getName() is dereferenced directly.
		return this.getName().compareTo(o.getName());
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FSTableImpl other = (FSTableImpl) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}
	


}
