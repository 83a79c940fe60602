/*
 * Connects a Tree component to the common decorator base, names Tree as the handled class and
 * lists the listener kinds the designer can offer for trees. VTreeDecorator only calls this
 * constructor, so the tree-specific part of this class is the listener list.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Tree;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.CollapseListenerTree;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.ExpandListenerTree;
import com.vd.listeners.gen.ItemClickListenerItemClickEvent;
import com.vd.listeners.gen.ItemSetChangeListenerContainer;
import com.vd.listeners.gen.PropertySetChangeListenerContainer;
import com.vd.listeners.gen.ReadOnlyStatusChangeListenerProperty;
import com.vd.listeners.gen.ValueChangeListenerProperty;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class VTreeDecoratorBase extends VComponentDecoratorBase<Tree> implements VComponentSpecificDecorator {

  VTreeDecoratorBase(final Tree component) {
    super(0, component);
  }

  public final Class getTypeIdentificator() {
    return Tree.class;
  }

  /**
   * Returns a new list of ten descriptors over the same component. Alongside the read-only, value,
   * attach, context-click and detach entries also used for text fields, it adds tree expand and
   * collapse, item click, and the container's item-set and property-set changes.
   */
  public final List<MListenerDescriptor> getListenerDescriptors() {
    List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
    list.add(new ReadOnlyStatusChangeListenerProperty(component));
    list.add(new ExpandListenerTree(component));
    list.add(new ValueChangeListenerProperty(component));
    list.add(new PropertySetChangeListenerContainer(component));
    list.add(new ItemClickListenerItemClickEvent(component));
    list.add(new CollapseListenerTree(component));
    list.add(new AttachListenerClientConnector(component));
    list.add(new ContextClickListenerContextClickEvent(component));
    list.add(new ItemSetChangeListenerContainer(component));
    list.add(new DetachListenerClientConnector(component));
    return list;
  }
}
