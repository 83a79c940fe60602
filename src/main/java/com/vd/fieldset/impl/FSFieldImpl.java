/*
 * Represents one field of a field set (name, description, type, collection settings, optional
 * entity type, sort order and a row actions component) and is editable through a buffered bean
 * field group bound to itself. `@TCD` annotations define the table columns in `sortId` order, and
 * `@TCDExcluded` keeps members out of the table. Sort ids are managed across all fields of the
 * owning set: a new field takes the lowest free id, and `replaceSortIds` renumbers fields in bulk.
 * Equality and hashing use only the name, while `compareTo` orders by sort order first and then by
 * name.
 */
package com.vd.fieldset.impl;

import com.vaadin.ui.Component;
import com.vd.deprecated.CGFSSortableField;
import com.vd.fieldset.EFieldSet;
import com.vd.fieldset.FSField;
import com.vd.runtime.generators.CGCheckBoxReadOnly;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.tables.TCD;
import com.vd.runtime.tools.tables.TCDExcluded;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class FSFieldImpl implements FSField<FSFieldImpl>, FSField.FSFieldWritable<FSFieldImpl> {

	@TCDExcluded
	private final EBeanFieldGroup<FSFieldImpl> group;

	/**
	 * Starts at -1 and is replaced in the constructor by `getNextSortId()`.
	 */
	@TCD(sortId = 0, columnHeader = "Sort", ColumnGenerator = CGFSSortableField.class)
	private int sortOrder = -1;

	@TCD(sortId = 1, columnHeader = "Name")
	private String name;

	@TCD(sortId = 2, columnHeader = "Description")
	private String description;

	@TCD(sortId = 3, columnHeader = "is Collection", ColumnGenerator = CGCheckBoxReadOnly.class)
	private boolean collection;

	@TCD(sortId = 4, columnHeader = "Collection Type")
	private Class<? extends Collection> collectionType;

	@TCD(sortId = 5, columnHeader = "Type")
	private Class<?> type;

	@TCDExcluded
	private final EFieldSet fs;

	@TCDExcluded
	private String entityType;

	/**
	 * `Integer.MAX_VALUE` as the sort id puts the actions column last.
	 */
	@TCD(sortId = Integer.MAX_VALUE, columnHeader = "")
	private Component actions;

	public FSFieldImpl(EFieldSet fs) {
		this.fs = fs;
		group = new EBeanFieldGroup<>(FSFieldImpl.class);
		// Buffered, so edits stay in the group until committed, and bound to this instance as its
		// data source.
		group.setBuffered(true);
		group.setItemDataSource(this);
		collection = false;
		sortOrder = getNextSortId();
	}

	@Override
	public final EFieldSet getFieldSet() {
		return fs;
	}

	/**
	 * Returns the lowest unused id from 1 up to the highest in use, or else highest + 1. For
	 * example, ids {1,2,4} give 3, {1,2,3} give 4, and no fields (or only -1) give 1; id 0 is
	 * never chosen.
	 */
	@Override
	public final int getNextSortId() {
		Set<Integer> ids = new HashSet<>();
		int highest = -1;
		// collect the used sort ids
		for (FSField f : fs.getFields()) {
			ids.add(f.getSortOrder());
			if (f.getSortOrder() > highest)
				highest = f.getSortOrder();
		}
		// try to fill possible gaps between 1 and highest sort id
		for (int i = 1; i < highest; i++)
			if (!ids.contains(i))
				return i;

		return highest == -1 ? 1 : highest + 1;
	}

	@Override
	public final void replaceSortIds(int oldSortId, int newSortId) {
		// Every field holding `oldSortId` is changed, so duplicates all move together.
		for (FSField f : fs.getFields()) {
			if (f.getSortOrder() == oldSortId)
				f.setSortOrder(newSortId);
		}
	}

	@Override
	public final synchronized String getEntityType() {
		return entityType;
	}

	@Override
	public final synchronized void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	@Override
	public final synchronized boolean isEntityRef() {
		// A field counts as an entity reference exactly when an entity type is set.
		return entityType != null;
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
	public EBeanFieldGroup<FSFieldImpl> getBeanFieldGroup(boolean unbindAll) {
		// Unbinding first detaches fields bound by an earlier editor before the caller binds new
		// ones.
		if (unbindAll)
			group.unbindAll();
		return group;
	}

	@Override
	public FSFieldImpl getItemId() {
		return this;
	}

	@Override
	public synchronized int getSortOrder() {
		return sortOrder;
	}

	@Override
	public synchronized void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	@Override
	public final synchronized String getName() {
		return name;
	}

	@Override
	public final synchronized void setName(String name) {
		this.name = name;
	}

	@Override
	public final synchronized String getDescription() {
		return description;
	}

	@Override
	public final synchronized void setDescription(String description) {
		this.description = description;
	}

	@Override
	public final synchronized Class<?> getType() {
		return type;
	}

	@Override
	public final synchronized void setType(Class<?> type) {
		this.type = type;
	}

	@Override
	public final synchronized boolean isCollection() {
		return collection;
	}

	@Override
	public final synchronized void setCollection(boolean collection) {
		this.collection = collection;
	}

	@Override
	public final synchronized Class<? extends Collection> getCollectionType() {
		return collectionType;
	}

	@Override
	public final synchronized void setCollectionType(Class<? extends Collection> collectionType) {
		this.collectionType = collectionType;
	}

	/**
	 * Shown as column 6. For collection type `ArrayList` and type `String` it returns
	 * "ArrayList<String>"; it returns null when `collection` is false and needs both types set
	 * when it is true.
	 */
	@TCD(sortId = 6, columnHeader = "Generic")
	public final String getGeneric() {
		if (collection)
			return getCollectionType().getSimpleName().concat("<" + type.getSimpleName() + ">");
		return null;
	}

	@Override
	public final int compareTo(FSFieldImpl o) {
		// Orders by ascending sort order and falls back to the name only when sort orders are
		// equal.
		if (getSortOrder() != o.getSortOrder())
			return Integer.valueOf(getSortOrder()).compareTo(Integer.valueOf(o.getSortOrder()));
		return getName().compareTo(o.getName());
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash and equality depend only on `name`, so two fields with the same name are equal, and
		// renaming a field changes its hash.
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
		FSFieldImpl other = (FSFieldImpl) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

}
