package com.vd.runtime.components;

/**
 * A row of an ETable. getItemId() gives the id the row is stored under in the table.
 */
public interface ETableRow {

    Object getItemId();
}
