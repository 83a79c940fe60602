/*
 * Concrete Upload decorator; all behaviour comes from its generated base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Upload;

public class VUploadDecorator extends VUploadDecoratorBase {

  public VUploadDecorator(final Upload component) {
    super(component);
  }

}
