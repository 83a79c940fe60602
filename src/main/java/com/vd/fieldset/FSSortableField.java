package com.vd.fieldset;

/**
 * Generated tables use the sort order as the column index.
 */
public interface FSSortableField {

   int getSortOrder();

   void setSortOrder(int sortOrder);

   /**
    * it returns the next sort id to use when adding a new field
    */
   int getNextSortId();

   void replaceSortIds(int oldId, int newId);
}
