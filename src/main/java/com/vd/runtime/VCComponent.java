package com.vd.runtime;

import com.vaadin.ui.Component;

/**
 * Implemented by every generated prototype.
 */
public interface VCComponent {

    /**
     * The root of the prototype's component tree. Generated prototypes narrow the return type.
     */
    Component getRootComponent();
}
