/*
 * Binds upload-start listening: the superclass gets addStartedListener, Upload's nested
 * StartedListener and StartedEvent and the monitored component, and initialize registers Upload
 * and EUpload.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Upload;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EUpload;

public final class StartedListenerUpload extends MListenerDescriptorAbstract {
    
    public StartedListenerUpload(Component monitored) {
        super("addStartedListener", Upload.StartedListener.class, Upload.StartedEvent.class, monitored);
    }

    @Override
    public void initialize() {
        componentTypes.add(Upload.class);
        componentTypes.add(EUpload.class);
    }

}
