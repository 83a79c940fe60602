/*
 * A table's column entry for an underlying FSField: its sort order becomes the column index, and
 * it adds a caption, an alignment, and flags that make the generator emit a converter hook or a
 * column-generator hook.
 */
package com.vd.fieldset;

import com.vaadin.ui.Table;

public interface FSTableField extends FSField<FSTableField>, FSSortableField {

    FSField getField();

    int getSortOrder();

    void setSortOrder(int sortOrder);

    String getCaption();

    void setCaption(String caption);

    Table.Align getAlignment();

    void setAlignment(Table.Align alignment);

    boolean isForceStringConverter();

    void setForceStringConverter(boolean forceStringConverter);

    boolean isForceColumnGenerator();

    void setForceColumnGenerator(boolean forceColumnGenerator);
}
