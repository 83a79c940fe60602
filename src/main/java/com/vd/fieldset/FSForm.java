/*
 * A named form over field-set fields, either buffered or not. It holds FSFormField entries created
 * from FSFields through newField, supports adding and removing entries and registering listeners,
 * and carries an actions component. EFieldSetGenerator reads its name, buffered flag and fields,
 * while isLinked and getDualTables relate it to linked tables.
 */
package com.vd.fieldset;

import com.vaadin.ui.Component;
import com.vd.fieldset.impl.FSListener;
import com.vd.fieldset.impl.FSTableLinkedImpl;
import com.vd.runtime.components.ETableRow;

import java.util.Collection;

public interface FSForm extends Comparable<FSForm>, HasBeanGroup<FSForm>, ETableRow {

    boolean isLinked();

    void setName(String name);

    String getName();

    void setDescription(String description);

    String getDescription();

    void setBuffered(boolean buffered);

    boolean isBuffered();

    Collection<FSFormField> getFields();

    FSFormField newField(FSField field);

    void remove(FSFormField field);

    void add(FSFormField field);

    void setActions(Component actions);

    Component getActions();

    boolean hasReference(FSField field);

    void addListener(FSListener<FSFormField> listener);

    Collection<FSTableLinkedImpl> getDualTables();
}
