/*
 * Binds upload-success listening: addSucceededListener, Upload's nested SucceededListener and
 * SucceededEvent and the monitored component go to the superclass, while initialize registers
 * Upload and EUpload as component types.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Upload;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EUpload;

public final class SucceededListenerUpload extends MListenerDescriptorAbstract {
    
    public SucceededListenerUpload(Component monitored) {
        super("addSucceededListener", Upload.SucceededListener.class, Upload.SucceededEvent.class, monitored);
    }

    @Override
    public void initialize() {
        componentTypes.add(Upload.class);
        componentTypes.add(EUpload.class);
    }

}
