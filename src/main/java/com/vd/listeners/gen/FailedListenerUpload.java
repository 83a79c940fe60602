/*
 * Declares that an Upload.FailedListener, registered through addFailedListener and given an
 * Upload.FailedEvent when an upload fails, applies to Vaadin's Upload and the project's EUpload.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Upload;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EUpload;

@SuppressWarnings("all")
public final class FailedListenerUpload extends MListenerDescriptorAbstract {
    
    public FailedListenerUpload(Component component) {
        super( "addFailedListener", Upload.FailedListener.class, Upload.FailedEvent.class, component);
    }
    
    @Override
    public void initialize(){
        componentTypes.add(Upload.class);
        
        componentTypes.add(EUpload.class);
    }
}
