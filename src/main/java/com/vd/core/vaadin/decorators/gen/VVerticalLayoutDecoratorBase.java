/*
 * Connects a VerticalLayout to the common decorator base, names VerticalLayout as the handled
 * class and lists the listener kinds the designer offers. The concrete subclass only calls this
 * constructor, so the listener list is the only layout-specific content.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.VerticalLayout;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ComponentAttachListenerHasComponents;
import com.vd.listeners.gen.ComponentDetachListenerHasComponents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.LayoutClickListenerLayoutEvents;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class VVerticalLayoutDecoratorBase extends VComponentDecoratorBase<VerticalLayout> implements VComponentSpecificDecorator {

  VVerticalLayoutDecoratorBase(final VerticalLayout component) {
    super(0, component);
  }

  public final Class getTypeIdentificator() {
    return VerticalLayout.class;
  }

  /**
   * Creates six descriptors per call and has no read-only or value entries. It pairs the layout's
   * own attach and detach with attach and detach of child components, and adds layout click and
   * context click.
   */
  public final List<MListenerDescriptor> getListenerDescriptors() {
    List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
    list.add(new ComponentDetachListenerHasComponents(component));
    list.add(new AttachListenerClientConnector(component));
    list.add(new ComponentAttachListenerHasComponents(component));
    list.add(new LayoutClickListenerLayoutEvents(component));
    list.add(new ContextClickListenerContextClickEvent(component));
    list.add(new DetachListenerClientConnector(component));
    return list;
  }
}
