package com.vd.runtime.tools;

import com.vaadin.ui.ComboBox;

/**
 * A ComboBox the designer offers as a component of its own.
 */
public class ComboBoxQuick extends ComboBox {

    private static final long serialVersionUID = 1L;
}
