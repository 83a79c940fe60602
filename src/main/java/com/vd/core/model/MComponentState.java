/*
 * Describes how one component appears in one state value: visible, read-only, enabled and required
 * flags, caption, style and a callback, plus an id and an update flag.
 */
package com.vd.core.model;

public interface MComponentState {

    public String getId();

    public MStateValue getStateValue();

    public boolean isUpdate();

    public Boolean isVisible();

    public Boolean isReadOnly();

    public Boolean isEnabled();

    public Boolean isRequired();

    public String getCallback();

    public void setUpdate(boolean update);

    public void setVisible(Boolean visible);

    public void setReadOnly(Boolean readOnly);

    public void setEnabled(Boolean enabled);

    public void setRequired(Boolean required);

    public void setCallback(String callback);

    public String getCaption();

    public void setCaption(String caption);

    public String getStyle();

    public void setStyle(String style);

}
