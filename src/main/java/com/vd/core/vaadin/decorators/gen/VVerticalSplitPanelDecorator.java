/*
 * Concrete VerticalSplitPanel decorator; it adds nothing beyond its generated base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.VerticalSplitPanel;

public class VVerticalSplitPanelDecorator extends VVerticalSplitPanelDecoratorBase {

  public VVerticalSplitPanelDecorator(final VerticalSplitPanel component) {
    super(component);
  }

}
