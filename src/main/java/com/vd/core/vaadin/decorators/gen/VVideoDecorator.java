/*
 * Concrete Video decorator; all behaviour comes from its generated base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Video;

public class VVideoDecorator extends VVideoDecoratorBase {

  public VVideoDecorator(final Video component) {
    super(component);
  }

}
