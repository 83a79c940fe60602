/*
 * Declares that an Upload.FinishedListener, registered through addFinishedListener, applies to
 * Upload and EUpload; in Vaadin it receives the FinishedEvent whether the upload succeeded or
 * failed.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Upload;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EUpload;

@SuppressWarnings("all")
public final class FinishedListenerUpload extends MListenerDescriptorAbstract {
    
    public FinishedListenerUpload(Component component) {
        super( "addFinishedListener", Upload.FinishedListener.class, Upload.FinishedEvent.class, component);
    }
    
    @Override
    public void initialize(){
        componentTypes.add(Upload.class);
        
        componentTypes.add(EUpload.class);
    }
}
