/*
 * A named table over field-set fields with selectable and editable flags, where isEditableEnabled
 * is separate from isEditable. It holds FSTableField columns created from FSFields through
 * newField, supports adding and removing them and registering listeners, and carries an actions
 * component. EFieldSetGenerator reads its name, flags and fields, and casts it to
 * FSTableLinkedImpl when isLinked is true.
 */
package com.vd.fieldset;

import com.vaadin.ui.Component;
import com.vd.fieldset.impl.FSFormLinkedImpl;
import com.vd.fieldset.impl.FSListener;
import com.vd.runtime.components.ETableRow;

import java.util.Collection;

public interface FSTable extends Comparable<FSTable>, HasBeanGroup<FSTable>, ETableRow {

    boolean isLinked();

    void setName(String name);

    String getName();

    void setDescription(String description);

    String getDescription();

    void setSelectable(boolean selectable);

    boolean isSelectable();

    boolean isEditableEnabled();

    boolean isEditable();

    void setEditable(boolean editable);

    Collection<FSTableField> getFields();

    FSTableField newField(FSField field);

    void remove(FSTableField field);

    void add(FSTableField field);

    void setActions(Component actions);

    Component getActions();

    boolean hasReference(FSField field);

    void addListener(FSListener<FSTableField> listener);

    Collection<FSFormLinkedImpl> getDualForms();
}
