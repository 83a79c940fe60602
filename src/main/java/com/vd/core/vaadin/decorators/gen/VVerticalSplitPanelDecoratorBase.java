/*
 * Connects a VerticalSplitPanel to the common decorator base, names VerticalSplitPanel as the
 * handled class and lists the listener kinds the designer offers. The concrete subclass only calls
 * this constructor, so the listener list is the only panel-specific content.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.VerticalSplitPanel;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ComponentAttachListenerHasComponents;
import com.vd.listeners.gen.ComponentDetachListenerHasComponents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.SplitPositionChangeListenerAbstractSplitPanel;
import com.vd.listeners.gen.SplitterClickListenerAbstractSplitPanel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class VVerticalSplitPanelDecoratorBase extends VComponentDecoratorBase<VerticalSplitPanel> implements VComponentSpecificDecorator {

  VVerticalSplitPanelDecoratorBase(final VerticalSplitPanel component) {
    super(0, component);
  }

  public final Class getTypeIdentificator() {
    return VerticalSplitPanel.class;
  }

  /**
   * Builds seven descriptors per call over the same component. Besides attach, detach and context
   * click, it covers child-component attach and detach from the container side, and two
   * split-panel events: splitter click and split position change.
   */
  public final List<MListenerDescriptor> getListenerDescriptors() {
    List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
    list.add(new SplitterClickListenerAbstractSplitPanel(component));
    list.add(new ComponentDetachListenerHasComponents(component));
    list.add(new AttachListenerClientConnector(component));
    list.add(new ComponentAttachListenerHasComponents(component));
    list.add(new ContextClickListenerContextClickEvent(component));
    list.add(new DetachListenerClientConnector(component));
    list.add(new SplitPositionChangeListenerAbstractSplitPanel(component));
    return list;
  }
}
