package com.vd.runtime.tools.tables;

import com.vaadin.ui.DefaultFieldFactory;
import com.vaadin.ui.Table;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.tools.EJavaPrimitives;

import java.io.Serializable;

/**
 * Definition of a table column: container property id and type, header, alignment, expand ratio
 * and optional cell generator. Ordered by index, then property id. The type is kept boxed
 * (int.class gives Integer.class), as containers require. Equality is identity, because the index
 * can change.
 */
public class TableColDef implements Comparable<TableColDef>, Serializable {

    private static final long serialVersionUID = 1L;

    private int index;
    private final String propertyId;
    private final String columnHeader;
    private final Class<?> type;
    private final Table.Align align;
    private final float expandRatio;
    private final Class<? extends Table.ColumnGenerator> columnGenerator;

    /**
     * A negative expandRatio means none; a null columnGenerator means none.
     */
    public TableColDef(int index, String propertyId, String columnHeader, Class<?> type, Table.Align align, float expandRatio, Class<? extends Table.ColumnGenerator> columnGenerator) {
        this.index = index;
        this.propertyId = propertyId;
        this.columnHeader = columnHeader;
        this.type = EJavaPrimitives.toNotPrimitiveType(type);
        this.align = align;
        this.expandRatio = expandRatio;
        this.columnGenerator = columnGenerator;
    }

    public TableColDef(int index, String propertyId, String columnHeader, Class<?> type, Table.Align align, float expandRatio) {
        this(index, propertyId, columnHeader, type, align, expandRatio, null);
    }

    /**
     * The header is derived from the property id: "fullName" gives "Full Name".
     */
    public TableColDef(int index, String propertyId, Class<?> type, Table.Align align, float expandRatio) {
        this(index, propertyId, DefaultFieldFactory.createCaptionByPropertyId(propertyId), type, align, expandRatio);
    }

    /**
     * As the constructor without flags: no flag is defined yet.
     */
    public TableColDef(int index, String propertyId, Class<?> type, Table.Align align, float expandRatio, TCDRemoveds flags) {
        this(index, propertyId, DefaultFieldFactory.createCaptionByPropertyId(propertyId), type, align, expandRatio);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getColumnHeader() {
        return columnHeader;
    }

    public Class<?> getType() {
        return type;
    }

    public Table.Align getAlign() {
        return align;
    }

    public float getExpandRatio() {
        return expandRatio;
    }

    public Class<? extends Table.ColumnGenerator> getColumnGenerator() {
        return columnGenerator;
    }

    /**
     * Name of the field holding this column's value in a generated row class.
     */
    public String getFieldName() {
        return JavaNamingHelper.fieldname(propertyId);
    }

    public String getterName() {
        return JavaNamingHelper.getterMethodName(type, getFieldName());
    }

    public String setterName() {
        return JavaNamingHelper.setterMethodName(getFieldName());
    }

    @Override
    public int compareTo(TableColDef other) {
        int c = Integer.compare(index, other.index);
        return c != 0 ? c : String.valueOf(propertyId).compareTo(String.valueOf(other.propertyId));
    }
}
