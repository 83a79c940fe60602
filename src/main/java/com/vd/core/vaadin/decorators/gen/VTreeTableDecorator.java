/*
 * Concrete TreeTable decorator; all behaviour comes from its generated base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.TreeTable;

public class VTreeTableDecorator extends VTreeTableDecoratorBase {

  public VTreeTableDecorator(final TreeTable component) {
    super(component);
  }

}
