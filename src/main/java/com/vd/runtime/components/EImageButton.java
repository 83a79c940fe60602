package com.vd.runtime.components;

import com.vaadin.ui.Button;

/**
 * A button shown by its image only. The designer hides it, rather than disabling it, while locked.
 */
public class EImageButton extends Button {

    private static final long serialVersionUID = 1L;
}
