package com.vd.core.model;

import com.vd.persistence.MStorable;
import com.vd.runtime.tools.HashFactory;

import java.io.Serializable;

/**
 * A listener of a component, handled by a callback of the named controller. The name is the
 * simple name of the listener interface, e.g. "ClickListener". The stored id is derived from
 * component id, name and controller, the three fields a load restores. Identity and ordering use
 * name, then controller; the component id is shared by all listeners of one component.
 */
public final class MListener extends MStorable.MStorableAbstract<MListener> implements Serializable, Comparable<MListener> {

    private static final long serialVersionUID = 1L;

    private String name;
    private String componentId;
    private String controllerName;

    @Override
    public synchronized String getStoredId() {
        return HashFactory.MD5(componentId, name, controllerName);
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized void setName(String name) {
        this.name = name;
    }

    public synchronized String getComponentId() {
        return componentId;
    }

    public synchronized void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public synchronized String getControllerName() {
        return controllerName;
    }

    public synchronized void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    @Override
    public int compareTo(MListener o) {
        final int byName = compare(getName(), o.getName());
        return byName != 0 ? byName : compare(getControllerName(), o.getControllerName());
    }

    /**
     * Nulls sort first.
     */
    private static int compare(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }

    @Override
    public int hashCode() {
        final String name = getName();
        final String controllerName = getControllerName();
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((controllerName == null) ? 0 : controllerName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return compareTo((MListener) obj) == 0;
    }
}
