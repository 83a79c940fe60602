/*
 * Contract for a named, described project state that holds a changeable collection of state
 * values.
 */
package com.vd.core.model;

import java.util.Collection;

public interface MState {

    String getId();

    String getName();

    String getDescription();

    Collection<MStateValue> getValues();

    void setName(String name);

    void setDescription(String description);

    void addValue(MStateValue value);

    void removeValue(MStateValue value);
}
