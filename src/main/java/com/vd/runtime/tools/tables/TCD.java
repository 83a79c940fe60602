package com.vd.runtime.tools.tables;

import com.vd.runtime.generators.AbstractColumnGenerator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Table Column Definition of a row class member, read by ETables.getTableColDefs(Class).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface TCD {

    /**
     * Default of columnHeader: the header is derived from the property id ("fullName" gives
     * "Full Name"). "" is an explicit empty header.
     */
    String DERIVED_HEADER = "#derived#";

    /**
     * Position of the column: columns are ordered by ascending sortId.
     */
    int sortId();

    String columnHeader() default DERIVED_HEADER;

    /**
     * Generator of the column's cells; AbstractColumnGenerator itself means none.
     */
    Class<? extends AbstractColumnGenerator> ColumnGenerator() default AbstractColumnGenerator.class;

    /**
     * "" means the member's property id: the field name, or the getter name without "get"/"is".
     */
    String propertyId() default "";
}
