/*
 * Concrete Tree decorator with no behaviour beyond its generated base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Tree;

public class VTreeDecorator extends VTreeDecoratorBase {

  public VTreeDecorator(final Tree component) {
    super(component);
  }

}
