/*
 * Represents one FSField as an entry inside an FSForm container. Name, description, type and
 * entity details are read from the wrapped field, while caption, sort order, the required and
 * readonly flags, the field decorator and an actions component are stored here behind synchronized
 * accessors. The constructor binds a buffered EBeanFieldGroup to this instance. It also derives a
 * default caption by camelizing the field name and picks a sort order from the sort orders already
 * used in the container. Ordering uses sort order and then name, whereas equality and hashing use
 * only the wrapped field.
 */
package com.vd.fieldset.impl;

import com.vaadin.ui.Component;
import com.vd.deprecated.CGFSFieldDecorator;
import com.vd.deprecated.CGFSSortableField;
import com.vd.fieldset.EFieldSet;
import com.vd.fieldset.FSField;
import com.vd.fieldset.FSFieldDecorator;
import com.vd.fieldset.FSForm;
import com.vd.fieldset.FSFormField;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.generators.CGCheckBoxBinded;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.tables.TCD;
import com.vd.runtime.tools.tables.TCDExcluded;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class FSFormFieldImpl implements FSFormField {

	@TCDExcluded
	private final FSField field;

	@TCDExcluded
	private final EBeanFieldGroup<FSFormField> group;

	/**
	 * Starts at -1, but the constructor always overwrites it with getNextSortId.
	 */
	@TCD(sortId = 0, columnHeader = "Sort", ColumnGenerator = CGFSSortableField.class)
	private int sortOrder = -1;

	@TCD(sortId = 1, columnHeader = "Vaadin Field", ColumnGenerator = CGFSFieldDecorator.class)
	private FSFieldDecorator fieldType;

	/**
	 * Column sort ids 2 and 3 are taken by the annotated getters getName and getRefFieldType, so
	 * the field annotations jump from 1 to 4.
	 */
	@TCD(sortId = 4, columnHeader = "Caption")
	private String caption;

	@TCD(sortId = 5, columnHeader = "required", ColumnGenerator = CGCheckBoxBinded.class)
	private boolean required;

	@TCD(sortId = 6, columnHeader = "readonly", ColumnGenerator = CGCheckBoxBinded.class)
	private boolean readonly;

	@TCD(sortId = Integer.MAX_VALUE, columnHeader = "")
	private Component actions;

	@TCDExcluded
	private final FSForm container;

	public FSFormFieldImpl(FSField field, FSForm container) {
		super();
		this.container = container;
		this.field = field;
		// The group is bound to this object as its own item data source and is buffered, so edits
		// made through bound UI fields reach these setters only when the group is committed.
		this.group = new EBeanFieldGroup<FSFormField>(FSFormFieldImpl.class);
		this.group.setBuffered(true);
		this.group.setItemDataSource(this);

		this.caption = JavaNamingHelper.camelize(field.getName());

		// This runs after container is assigned because getNextSortId reads container.getFields().
		// The new entry is not in the container yet, so its own -1 is not among the ids
		// considered.
		this.sortOrder = getNextSortId();
	}

	@Override
	public final EFieldSet getFieldSet() {
		return field.getFieldSet();
	}

	@Override
	public final int getNextSortId() {
		Set<Integer> ids = new HashSet<Integer>();
		int highest = -1;
		for (FSFormField f : container.getFields()) {
			ids.add(f.getSortOrder());
			if (f.getSortOrder() > highest)
				highest = f.getSortOrder();
		}

		for (int i = 1; i < highest; i++)
			if (!ids.contains(i))
				return i;

		return highest == -1 ? 1 : highest + 1;
	}

	@Override
	public final void replaceSortIds(int oldSortId, int newSortId) {
		for (FSFormField f : container.getFields())
			if (f.getSortOrder() == oldSortId)
				f.setSortOrder(newSortId);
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
	public final synchronized FSField getField() {
		return field;
	}

	@Override
	public final EBeanFieldGroup<FSFormField> getBeanFieldGroup(boolean unbindAll) {
		if (unbindAll)
			group.unbindAll();

		return group;
	}

	@Override
	public FSFormFieldImpl getItemId() {
		return this;
	}

	@Override
	public final synchronized int getSortOrder() {
		return sortOrder;
	}

	@Override
	public final synchronized void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	@Override
	public final synchronized String getCaption() {
		return caption;
	}

	@Override
	public final synchronized void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public final synchronized boolean isRequired() {
		return required;
	}

	@Override
	public final synchronized void setRequired(boolean required) {
		this.required = required;
	}

	@Override
	public final synchronized boolean isReadonly() {
		return readonly;
	}

	@Override
	public final synchronized void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}

	@Override
	public final synchronized FSFieldDecorator getFieldType() {
		return fieldType;
	}

	@Override
	public final synchronized void setFieldType(FSFieldDecorator fieldType) {
		this.fieldType = fieldType;
	}

	@Override
	public final String getEntityType() {
		return field.getEntityType();
	}

	@Override
	public final boolean isEntityRef() {
		return field.isEntityRef();
	}

	@Override
	@TCD(sortId = 2, columnHeader = "Field")
	public final String getName() {
		return field.getName();
	}

	@Override
	public final String getDescription() {
		return field.getDescription();
	}

	@Override
	public final Class<?> getType() {
		return field.getType();
	}

	@Override
	public final boolean isCollection() {
		return field.isCollection();
	}

	@Override
	public final Class<? extends Collection> getCollectionType() {
		return field.getCollectionType();
	}

	@TCD(sortId = 3, columnHeader = "Type")
	public final String getRefFieldType() {
		if (!field.isCollection())
			return field.getType().getSimpleName();
		else
			return field.getCollectionType().getSimpleName().concat("<" + field.getType().getSimpleName() + ">");
	}

	@Override
	public final int compareTo(FSFormField o) {
		if (getSortOrder() != o.getSortOrder())
			return Integer.valueOf(getSortOrder()).compareTo(o.getSortOrder());

		return getName().compareTo(o.getName());
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((field == null) ? 0 : field.hashCode());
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
		FSFormFieldImpl other = (FSFormFieldImpl) obj;
		if (field == null) {
			if (other.field != null)
				return false;
		} else if (!field.equals(other.field))
			return false;
		return true;
	}

}
