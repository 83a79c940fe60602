/*
 * Subclass of Vaadin's Label that adds only a serial version id.
 */
package com.vd.runtime.components;

import com.vaadin.ui.Label;

public class EIconLabel extends Label {

    private static final long serialVersionUID = 1L;
}
