/*
 * Describes one field of a field set: its name, description, Java type, whether it is a collection
 * and of which collection class, whether it is an entity reference, and an attached actions
 * component. The self-bounded FS parameter makes fields comparable to their own kind. They also
 * act as table rows and sortable entries, while the nested FSFieldWritable groups the setters.
 */
package com.vd.fieldset;

import com.vaadin.ui.Component;
import com.vd.runtime.components.ETableRow;

import java.util.Collection;

public interface FSField<FS extends FSField<FS>> extends Comparable<FS>, HasBeanGroup<FS>, ETableRow, FSSortableField {

   EFieldSet getFieldSet();

   String getName();

   String getDescription();

   Class<?> getType();

   boolean isCollection();

   Class<? extends Collection> getCollectionType();

   void setActions(Component actions);

   Component getActions();

   boolean isEntityRef();

   String getEntityType();

   static interface FSFieldWritable<FS extends FSField<FS>> {

      void setName(String name);

      void setDescription(String description);

      void setType(Class<?> type);

      void setCollection(boolean collection);

      void setCollectionType(Class<? extends Collection> collection);

      void setEntityType(String entityType);
   }
}
