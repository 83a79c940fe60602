package com.vd.runtime.components;

import com.vaadin.server.FontAwesome;

/**
 * A button preset with the "download" caption and icon.
 */
public class EButtonDownload extends EButton {

    private static final long serialVersionUID = 1L;

    public EButtonDownload() {
        super("download", FontAwesome.DOWNLOAD);
    }
}
