/*
 * Abstract ETable for linked rows; subclasses return the FieldSetGroup editing a given row and
 * implement refresh.
 */
package com.vd.fieldset;

import com.vd.runtime.components.ETable;
import com.vd.runtime.components.ETableRow;

public abstract class ELinkedTable<R extends ETableRow> extends ETable<R> {

   private static final long serialVersionUID = 1L;

   public abstract FieldSetGroup<R> getFieldSetGroup(R row);

   public abstract void refresh();
}
