package com.vd.runtime.components;

import com.vaadin.ui.Link;

/**
 * A link shown by its image. The designer hides it, rather than disabling it, while locked.
 */
public class EImageLink extends Link {

    private static final long serialVersionUID = 1L;
}
