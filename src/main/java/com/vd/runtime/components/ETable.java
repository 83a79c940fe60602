package com.vd.runtime.components;

import com.vaadin.data.Item;
import com.vaadin.ui.Table;

import com.vd.runtime.tools.tables.TCD;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table of beans. Each row is stored under its item id (getItemId() for an ETableRow, the row
 * itself otherwise), and each container property is filled from the row's getter of the same name,
 * or from a {@link TCD} field of that name that has no getter.
 */
public class ETable<T> extends Table {

    private static final long serialVersionUID = 1L;
    private final Map<Object, T> rowsById = new LinkedHashMap<Object, T>();

    /**
     * Replaces all rows. The argument is copied first, so reset(getRows()) keeps the rows.
     */
    public void reset(final Collection<T> rows) {
        final List<T> copy = new ArrayList<T>(rows);
        clear();
        for (final T row : copy) {
            addRow(row);
        }
    }

    /**
     * Removes all rows (not only the selection).
     */
    @Override
    public void clear() {
        rowsById.clear();
        removeAllItems();
    }

    public List<T> getRows() {
        return new ArrayList<T>(rowsById.values());
    }

    public void removeRow(final T row) {
        final Object itemId = itemIdOf(row);
        rowsById.remove(itemId);
        removeItem(itemId);
    }

    @SuppressWarnings("unchecked")
    private void addRow(final T row) {
        final Object itemId = itemIdOf(row);
        rowsById.put(itemId, row);
        final Item item = containsId(itemId) ? getItem(itemId) : addItem(itemId);
        for (final Object propertyId : getContainerPropertyIds()) {
            item.getItemProperty(propertyId).setValue(readProperty(row, String.valueOf(propertyId)));
        }
    }

    private static Object itemIdOf(final Object row) {
        return (row instanceof ETableRow) ? ((ETableRow) row).getItemId() : row;
    }

    /**
     * Reads the bean property through its "get" or "is" getter, else from its {@link TCD} field;
     * null when the row has none of them.
     */
    private static Object readProperty(final Object row, final String propertyId) {
        final String name = Character.toUpperCase(propertyId.charAt(0)) + propertyId.substring(1);
        for (final String prefix : new String[] { "get", "is" }) {
            final Method getter;
            try {
                getter = row.getClass().getMethod(prefix + name);
            } catch (final NoSuchMethodException e) {
                continue;
            }
            try {
                // Rows may be non-public classes, whose public getters still need this.
                getter.setAccessible(true);
                return getter.invoke(row);
            } catch (final ReflectiveOperationException e) {
                throw new IllegalStateException("cannot read " + propertyId + " of " + row, e);
            }
        }
        for (Class<?> type = row.getClass(); type != null; type = type.getSuperclass()) {
            for (final Field field : type.getDeclaredFields()) {
                if (field.getName().equals(propertyId) && field.isAnnotationPresent(TCD.class)) {
                    try {
                        field.setAccessible(true);
                        return field.get(row);
                    } catch (final ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot read " + propertyId + " of " + row, e);
                    }
                }
            }
        }
        return null;
    }
}
