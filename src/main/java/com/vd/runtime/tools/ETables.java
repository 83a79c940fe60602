package com.vd.runtime.tools;

import com.vaadin.ui.DefaultFieldFactory;
import com.vaadin.ui.Table;
import com.vd.runtime.generators.AbstractColumnGenerator;
import com.vd.runtime.tools.tables.TCD;
import com.vd.runtime.tools.tables.TCDExcluded;
import com.vd.runtime.tools.tables.TableColDef;

import java.beans.Introspector;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Table column definitions.
 */
public final class ETables {

    private ETables() {
    }

    /**
     * The columns of a row class and its superclasses: every instance field not marked
     * {@link TCDExcluded}, and every method marked {@link TCD}. A {@link TCD} gives the index
     * (sortId), header, generator and property id; a field without it gets index -1 and a header
     * derived from its name.
     */
    public static TreeSet<TableColDef> getTableColDefs(Class<?> rowType) {
        TreeSet<TableColDef> tcds = new TreeSet<TableColDef>();
        for (Class<?> type = rowType; type != null && !Object.class.equals(type); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic() && !field.isAnnotationPresent(TCDExcluded.class)) {
                    TCD tcd = field.getAnnotation(TCD.class);
                    if (tcd == null) {
                        tcds.add(new TableColDef(-1, field.getName(), field.getType(), Table.Align.LEFT, -1f));
                    } else {
                        tcds.add(newTableColDef(tcd, field.getName(), field.getType()));
                    }
                }
            }
            for (Method method : type.getDeclaredMethods()) {
                TCD tcd = method.getAnnotation(TCD.class);
                if (tcd != null && !method.isBridge()) {
                    String name = method.getName();
                    String propertyId = Introspector.decapitalize(name.substring(name.startsWith("is") ? 2 : name.startsWith("get") ? 3 : 0));
                    tcds.add(newTableColDef(tcd, propertyId, method.getReturnType()));
                }
            }
        }
        return tcds;
    }

    private static TableColDef newTableColDef(TCD tcd, String memberPropertyId, Class<?> type) {
        String propertyId = tcd.propertyId().isEmpty() ? memberPropertyId : tcd.propertyId();
        Class<? extends AbstractColumnGenerator> generator = AbstractColumnGenerator.class.equals(tcd.ColumnGenerator()) ? null : tcd.ColumnGenerator();
        String header = TCD.DERIVED_HEADER.equals(tcd.columnHeader()) ? DefaultFieldFactory.createCaptionByPropertyId(propertyId) : tcd.columnHeader();
        return new TableColDef(tcd.sortId(), propertyId, header, type, Table.Align.LEFT, -1f, generator);
    }

    /**
     * The columns of a table's container properties, in the order of its visible columns; columns
     * only generated, without a container property, are left out.
     */
    public static TreeSet<TableColDef> getTableColDefs(Table table) {
        TreeSet<TableColDef> tcds = new TreeSet<TableColDef>();
        Collection<?> propertyIds = table.getContainerPropertyIds();
        int index = 0;
        for (Object propertyId : table.getVisibleColumns()) {
            if (propertyIds.contains(propertyId)) {
                tcds.add(new TableColDef(index++, String.valueOf(propertyId), table.getColumnHeader(propertyId), table.getType(propertyId), table.getColumnAlignment(propertyId), table.getColumnExpandRatio(propertyId)));
            }
        }
        return tcds;
    }

    /**
     * Adds a container property per column (type, no default value), sets its header, alignment,
     * expand ratio (when not negative) and generated column, and shows the columns in the order of
     * tcds.
     */
    public static void defineContainerProperties(Table table, Collection<TableColDef> tcds) {
        Set<Object> visibles = new LinkedHashSet<Object>();
        for (TableColDef tcd : tcds) {
            Object propertyId = tcd.getPropertyId();
            table.addContainerProperty(propertyId, tcd.getType(), null);
            if (tcd.getColumnGenerator() != null) {
                try {
                    table.addGeneratedColumn(propertyId, tcd.getColumnGenerator().newInstance());
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalArgumentException("cannot create the generator of column " + propertyId, e);
                }
            }
            visibles.add(propertyId);
        }
        table.setVisibleColumns(visibles.toArray());
        for (TableColDef tcd : tcds) {
            table.setColumnHeader(tcd.getPropertyId(), tcd.getColumnHeader());
            table.setColumnAlignment(tcd.getPropertyId(), tcd.getAlign());
            if (tcd.getExpandRatio() >= 0) {
                table.setColumnExpandRatio(tcd.getPropertyId(), tcd.getExpandRatio());
            }
        }
    }
}
