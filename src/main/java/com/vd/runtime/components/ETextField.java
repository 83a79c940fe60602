/*
 * Subclass of Vaadin's TextField that adds only a serial version id.
 */
package com.vd.runtime.components;

import com.vaadin.ui.TextField;

public class ETextField extends TextField {

    private static final long serialVersionUID = 1L;
}
