/*
 * Subclass of Vaadin's Upload that adds only a serial version id.
 */
package com.vd.runtime.components;

import com.vaadin.ui.Upload;

public class EUpload extends Upload {

    private static final long serialVersionUID = 1L;
}
