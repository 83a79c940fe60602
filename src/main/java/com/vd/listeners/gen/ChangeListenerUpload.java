/*
 * Describes Upload's change listener, registered with addChangeListener. Upload and EUpload accept
 * it, and appliesTo also accepts any subclass of either.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Component;
import com.vaadin.ui.Upload;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EUpload;

public final class ChangeListenerUpload extends MListenerDescriptorAbstract {

	public ChangeListenerUpload(final Component component) {
		super("addChangeListener", Upload.ChangeListener.class, Upload.ChangeEvent.class, component);
	}

	@Override
	public void initialize() {
		componentTypes.add(Upload.class);
		
		componentTypes.add(EUpload.class);
	}

}
