/*
 * Contract for a named, described value that points back to its state.
 */
package com.vd.core.model;

public interface MStateValue {

    MState getState();

    String getId();

    String getName();

    String getDescription();

    void setName(String name);

    void setDescription(String description);
}
