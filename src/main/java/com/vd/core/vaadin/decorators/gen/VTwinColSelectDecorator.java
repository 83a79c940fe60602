/*
 * Concrete TwinColSelect decorator; all behaviour comes from its generated base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.TwinColSelect;

public class VTwinColSelectDecorator extends VTwinColSelectDecoratorBase {

  public VTwinColSelectDecorator(final TwinColSelect component) {
    super(component);
  }

}
