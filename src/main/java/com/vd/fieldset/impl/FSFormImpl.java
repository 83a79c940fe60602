/*
 * Holds a named form: a sorted, synchronized set of FSFormField entries belonging to an EFieldSet,
 * plus listeners that are told about each add and remove. newField creates an entry tied to this
 * form. add rejects duplicates, fills in a missing sort order and field decorator, stores the
 * entry and then calls onAdd on each listener. getFields hands out an unmodifiable sorted snapshot
 * rather than the live set. Forms compare, hash and test equality by name only.
 */
package com.vd.fieldset.impl;

import com.vaadin.data.Validator;
import com.vaadin.ui.Component;
import com.vd.fieldset.EFieldSet;
import com.vd.fieldset.FSField;
import com.vd.fieldset.FSForm;
import com.vd.fieldset.FSFormField;
import com.vd.fieldset.FSTable;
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

public class FSFormImpl implements FSForm {

	@TCD(sortId = 1)
	private String name;

	@TCD(sortId = 2)
	private String description;

	@TCD(sortId = 3, ColumnGenerator = CGCheckBoxReadOnly.class)
	private boolean buffered;

	@TCD(sortId = Integer.MAX_VALUE, columnHeader = "")
	private Component actions;

	@TCDExcluded
	private final Collection<FSFormField> fields;

	@TCDExcluded
	private final EBeanFieldGroup<FSForm> group;

	@TCDExcluded
	private final List<FSListener<FSFormField>> listeners;

	@TCDExcluded
	protected final EFieldSet fs;

	public FSFormImpl(EFieldSet fs) {
		super();
		this.fs = fs;
		// The TreeSet orders entries by their compareTo, which uses sort order and then name. The
		// synchronized wrapper guards single calls, but iteration must hold the set's lock, as the
		// loops below do.
		this.fields = Collections.synchronizedSet(new TreeSet<FSFormField>());
		this.group = new EBeanFieldGroup<FSForm>(FSFormImpl.class);
		this.group.setBuffered(true);
		this.group.setItemDataSource(this);
		this.listeners = Collections.synchronizedList(new ArrayList<FSListener<FSFormField>>());
	}

	@Override
	public boolean isLinked() {
		return false;
	}

	@Override
	public Collection<FSTableLinkedImpl> getDualTables() {
		Collection<FSTableLinkedImpl> tables = new HashSet<FSTableLinkedImpl>();
		for (FSTable table : fs.getTables())
			if (table instanceof FSTableLinkedImpl && ((FSTableLinkedImpl) table).getLinked().equals(this))
				tables.add((FSTableLinkedImpl) table);
		return tables;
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
	public final EBeanFieldGroup<FSForm> getBeanFieldGroup(boolean unbindAll) {
		if (unbindAll)
			group.unbindAll();
		return group;
	}

	@Override
	public final FSFormImpl getItemId() {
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
	public final synchronized boolean isBuffered() {
		return buffered;
	}

	@Override
	public final synchronized void setBuffered(boolean buffered) {
		this.buffered = buffered;
	}

	@Override
	public final Collection<FSFormField> getFields() {
		// Copies into a fresh TreeSet so that entries are re-sorted by their current sort orders,
		// which may have changed since insertion. Holding the lock keeps concurrent adds from
		// disturbing the copy.
		TreeSet<FSFormField> resorted = new TreeSet<FSFormField>();
		synchronized (fields) {
			resorted.addAll(fields);
		}
		return Collections.unmodifiableCollection(resorted);
	}

	@Override
	public final FSFormField newField(FSField field) {
		return new FSFormFieldImpl(field, this);
	}

	@Override
	public void add(FSFormField field) {
		// contains on the TreeSet-backed set matches by compareTo, so an entry counts as a
		// duplicate when it has the same sort order and name as an existing one.
		if (fields.contains(field))
			throw new Validator.InvalidValueException("duplicated form field " + field.getName());
		// nextSortId becomes the largest existing sort order, or 0 when empty. With orders {1, 4},
		// an entry whose sort order is negative gets 5, and in an empty form it gets 1.
		int nextSortId = 0;
		synchronized (fields) {
			for (FSFormField f : fields)
				nextSortId = Math.max(nextSortId, f.getSortOrder());
		}
		if (field.getSortOrder() < 0)
			field.setSortOrder(nextSortId + 1);
		// An entry without a decorator gets the default that FSCollections chooses for it.
		if (field.getFieldType() == null)
			field.setFieldType(FSCollections.getDefaultFieldDecorator(field));
		fields.add(field);
		// Listeners run only after the entry is stored, so they see it in getFields.
		for (FSListener<FSFormField> listener : listeners)
			listener.onAdd(field);
	}

	@Override
	public void remove(FSFormField field) {
		// Sort orders may have changed since the field was added, so not looked up by compareTo.
		fields.removeIf(f -> f.equals(field));
		for (FSListener<FSFormField> listener : listeners)
			listener.onRemove(field);
	}

	@Override
	public final boolean hasReference(FSField field) {
		// The lock is required to iterate a synchronized set. Returns true as soon as any entry
		// wraps a field equal to the given one.
		synchronized (fields) {
			for (FSFormField f : fields)
				if (field.equals(f.getField()))
					return true;
		}
		return false;
	}

	@Override
	public final synchronized void addListener(FSListener<FSFormField> listener) {
		listeners.add(listener);
	}

	@Override
	public final int compareTo(FSForm o) {
		// Forms sort by name alone, and a null name would throw here.
		return getName().compareTo(o.getName());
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
		FSFormImpl other = (FSFormImpl) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

}
