/*
 * Concrete VerticalLayout decorator; it adds nothing beyond its generated base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.VerticalLayout;

public class VVerticalLayoutDecorator extends VVerticalLayoutDecoratorBase {

  public VVerticalLayoutDecorator(final VerticalLayout component) {
    super(component);
  }

}
