/*
 * Public EUpload decorator; all its behaviour comes from the base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.runtime.components.EUpload;

public class VEUploadDecorator extends VEUploadDecoratorBase {

	public VEUploadDecorator(EUpload component) {
		super(component);
	}
	
}
