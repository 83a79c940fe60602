/*
 * A form's entry for an underlying FSField, adding sort order, caption, required and read-only
 * flags, and the decorator that generates its input code.
 */
package com.vd.fieldset;

public interface FSFormField extends FSField<FSFormField>, FSSortableField {

   FSField getField();
   
   int getSortOrder();
   
   void setSortOrder(int sortOrder);

   String getCaption();

   void setCaption(String caption);

   boolean isRequired();

   void setRequired(boolean required);

   boolean isReadonly();

   void setReadonly(boolean readonly);

   FSFieldDecorator getFieldType();

   void setFieldType(FSFieldDecorator fieldType);
}
