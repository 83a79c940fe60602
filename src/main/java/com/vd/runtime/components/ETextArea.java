/*
 * Subclass of Vaadin's TextArea that adds only a serial version id.
 */
package com.vd.runtime.components;

import com.vaadin.ui.TextArea;

public class ETextArea extends TextArea {

    private static final long serialVersionUID = 1L;
}
