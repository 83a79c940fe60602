/*
 * Holds one component's settings for one state value. The id and state value are fixed at
 * construction; every other field is read and written under the instance lock. The Boolean flags
 * may stay null, as the three-argument constructor leaves them. Identity rests on the id alone.
 */
package com.vd.core.model;

public final class MComponentStateImpl implements MComponentState {

    private final String id;
    private final MStateValue stateValue;
    private boolean update;
    private Boolean visible;
    private Boolean readOnly;
    private Boolean enabled;
    private Boolean required;
    private String caption;
    private String style;
    private String callback;

    /**
     * The argument order differs from the field order: visible comes before caption, and style and
     * callback come last.
     */
    public MComponentStateImpl(final String id, final MStateValue stateValue, final boolean update, final Boolean visible, final String caption, final Boolean readOnly, final Boolean enabled, final Boolean required, final String style, final String callback) {
        super();
        this.id = id;
        this.stateValue = stateValue;
        this.update = update;
        this.visible = visible;
        this.caption = caption;
        this.readOnly = readOnly;
        this.enabled = enabled;
        this.required = required;
        this.style = style;
        this.callback = callback;
    }

    /**
     * Takes the state value before the id, unlike the full constructor; update starts false and
     * every other setting starts null.
     */
    public MComponentStateImpl(final MStateValue stateValue, final String id, final String caption) {
        super();
        this.stateValue = stateValue;
        this.id = id;
        this.caption = caption;
        update = false;
        visible = null;
        readOnly = null;
        enabled = null;
        required = null;
        style = null;
        callback = null;
    }

    /**
     * Backed by a final field, so it is read without synchronization, as is getStateValue.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public MStateValue getStateValue() {
        return stateValue;
    }

    @Override
    public synchronized boolean isUpdate() {
        return update;
    }

    @Override
    public synchronized void setUpdate(final boolean update) {
        this.update = update;
    }

    @Override
    public synchronized Boolean isVisible() {
        return visible;
    }

    @Override
    public synchronized void setVisible(final Boolean visible) {
        this.visible = visible;
    }

    @Override
    public synchronized Boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public synchronized void setReadOnly(final Boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public synchronized Boolean isEnabled() {
        return enabled;
    }

    @Override
    public synchronized void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public synchronized String getCallback() {
        return callback;
    }

    @Override
    public synchronized void setCallback(final String callback) {
        this.callback = callback;
    }

    @Override
    public synchronized Boolean isRequired() {
        return required;
    }

    @Override
    public synchronized void setRequired(final Boolean required) {
        this.required = required;
    }

    @Override
    public synchronized String getCaption() {
        return caption;
    }

    @Override
    public synchronized void setCaption(final String caption) {
        this.caption = caption;
    }

    @Override
    public synchronized String getStyle() {
        return style;
    }

    @Override
    public synchronized void setStyle(final String style) {
        this.style = style;
    }

    /**
     * Prints only the id, not the state value or settings.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("MComponentStateImpl [id=");
        builder.append(id);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Uses only the id, so two states with the same id but different state values hash alike and
     * are equal.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MComponentStateImpl other = (MComponentStateImpl) obj;
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

}
