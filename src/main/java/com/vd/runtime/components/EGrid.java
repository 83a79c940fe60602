/*
 * Subclass of Vaadin's Grid that adds only a serial version id.
 */
package com.vd.runtime.components;

import com.vaadin.ui.Grid;

public class EGrid extends Grid {

    private static final long serialVersionUID = 1L;
}
