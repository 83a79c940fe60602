/*
 * Represents one FSField as a column entry of an FSTable. Name, type and entity details come from
 * the wrapped field, while the header caption, alignment, sort order, an actions component and two
 * converter flags are kept here with synchronized accessors. The constructor binds a buffered
 * EBeanFieldGroup to this instance and sets defaults: left alignment, a camelized header, the
 * string-converter flag set for collection fields, and a sort order taken from the container's
 * unused ids. The two force flags are kept mutually exclusive. Entries order by sort order and
 * then name, and are equal when they wrap the same field.
 */
package com.vd.fieldset.impl;

import com.vaadin.ui.Component;
import com.vaadin.ui.Table;
import com.vd.deprecated.CGFSSortableField;
import com.vd.fieldset.EFieldSet;
import com.vd.fieldset.FSField;
import com.vd.fieldset.FSTable;
import com.vd.fieldset.FSTableField;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.generators.CGCheckBoxBinded;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.tables.TCD;
import com.vd.runtime.tools.tables.TCDExcluded;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class FSTableFieldImpl implements FSTableField {

	@TCDExcluded
	private final FSField field;

	@TCDExcluded
	private final EBeanFieldGroup<FSTableField> group;

	@TCD(sortId = 0, columnHeader = "Sort", ColumnGenerator = CGFSSortableField.class)
	private int sortOrder = -1;

	/**
	 * Column sort ids 1 and 2 belong to the annotated getters getName and getRefFieldType, so the
	 * field annotations resume at 3.
	 */
	@TCD(sortId = 3, columnHeader = "Header")
	private String caption;

	@TCD(sortId = 4, columnHeader = "Align")
	private Table.Align alignment;

	@TCD(sortId = 5, columnHeader = "Force String Converter", ColumnGenerator = CGCheckBoxBinded.class)
	private boolean forceStringConverter;

	@TCD(sortId = 6, columnHeader = "Force Column Generator", ColumnGenerator = CGCheckBoxBinded.class)
	private boolean forceColumnGenerator;

	@TCD(sortId = Integer.MAX_VALUE, columnHeader = "")
	private Component actions;

	@TCDExcluded
	private final FSTable container;

	public FSTableFieldImpl(FSField field, FSTable container) {
		super();
		this.container = container;
		this.field = field;
		// Binds the group buffered to this object, so bound UI edits are applied only when the
		// group is committed.
		this.group = new EBeanFieldGroup<FSTableField>(FSTableFieldImpl.class);
		this.group.setBuffered(true);
		this.group.setItemDataSource(this);

		this.alignment = Table.Align.LEFT;
		this.caption = JavaNamingHelper.camelize(field.getName());
		// Collection fields start with the string converter forced on, and the column-generator
		// flag stays false.
		this.forceStringConverter = field.isCollection();

		// Computed last because it reads container.getFields(). This entry is not in the table
		// yet, so its own -1 is ignored.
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
		for (FSTableField f : container.getFields()) {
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
		for (FSTableField f : container.getFields())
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
	public final EBeanFieldGroup<FSTableField> getBeanFieldGroup(boolean unbindAll) {
		if (unbindAll)
			group.unbindAll();

		return group;
	}

	@Override
	public FSTableFieldImpl getItemId() {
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
	public final synchronized Table.Align getAlignment() {
		return alignment;
	}

	@Override
	public final synchronized void setAlignment(Table.Align alignment) {
		this.alignment = alignment;
	}

	@Override
	public final synchronized boolean isForceStringConverter() {
		return forceStringConverter;
	}

	@Override
	public final synchronized void setForceStringConverter(boolean forceStringConverter) {
		// Turning this on clears forceColumnGenerator. That inner call passes false, so it does
		// not call back here, and the monitor is reentrant. Turning it off leaves the other flag
		// unchanged.
		this.forceStringConverter = forceStringConverter;
		if (forceStringConverter)
			setForceColumnGenerator(false);
	}

	@Override
	public final synchronized boolean isForceColumnGenerator() {
		return forceColumnGenerator;
	}

	@Override
	public final synchronized void setForceColumnGenerator(boolean forceColumnGenerator) {
		// Mirrors setForceStringConverter: true clears forceStringConverter, and false leaves it
		// untouched, so both flags can be false but never both true.
		this.forceColumnGenerator = forceColumnGenerator;
		if (forceColumnGenerator)
			setForceStringConverter(false);
	}

	@TCD(sortId = 2, columnHeader = "Type")
	public final String getRefFieldType() {
		if (!field.isCollection())
			return field.getType().getSimpleName();
		else
			return field.getCollectionType().getSimpleName().concat("<" + field.getType().getSimpleName() + ">");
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
	@TCD(sortId = 1, propertyId = "name", columnHeader = "Field")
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

	@Override
	public final int compareTo(FSTableField o) {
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
		FSTableFieldImpl other = (FSTableFieldImpl) obj;
		if (field == null) {
			if (other.field != null)
				return false;
		} else if (!field.equals(other.field))
			return false;
		return true;
	}

}
