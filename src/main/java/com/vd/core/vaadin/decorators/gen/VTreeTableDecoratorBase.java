/*
 * Connects a TreeTable to the common decorator base, names TreeTable as the handled class and
 * lists the listener kinds the designer offers for it. The concrete VTreeTableDecorator only calls
 * this constructor. So what separates this class from the tree decorator is its longer listener
 * list, which mixes tree and table events.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.TreeTable;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.CollapseListenerTree;
import com.vd.listeners.gen.ColumnCollapseListenerTable;
import com.vd.listeners.gen.ColumnReorderListenerTable;
import com.vd.listeners.gen.ColumnResizeListenerTable;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.ExpandListenerTree;
import com.vd.listeners.gen.FooterClickListenerTable;
import com.vd.listeners.gen.HeaderClickListenerTable;
import com.vd.listeners.gen.ItemClickListenerItemClickEvent;
import com.vd.listeners.gen.ItemSetChangeListenerContainer;
import com.vd.listeners.gen.PropertySetChangeListenerContainer;
import com.vd.listeners.gen.ReadOnlyStatusChangeListenerProperty;
import com.vd.listeners.gen.ValueChangeListenerProperty;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class VTreeTableDecoratorBase extends VComponentDecoratorBase<TreeTable> implements VComponentSpecificDecorator {

  VTreeTableDecoratorBase(final TreeTable component) {
    super(0, component);
  }

  public final Class getTypeIdentificator() {
    return TreeTable.class;
  }

  /**
   * Produces fifteen descriptors on every call, all wrapping the same component. They are the tree
   * decorator's ten, for read-only, expand, value, property-set, item click, collapse, attach,
   * context click, item-set and detach, plus five table events: column resize, footer click,
   * column collapse, column reorder and header click.
   */
  public final List<MListenerDescriptor> getListenerDescriptors() {
    List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
    // The tree entries keep their relative order from the tree decorator, and the table column
    // entries are interleaved among them.
    list.add(new ReadOnlyStatusChangeListenerProperty(component));
    list.add(new ExpandListenerTree(component));
    list.add(new ValueChangeListenerProperty(component));
    list.add(new ColumnResizeListenerTable(component));
    list.add(new FooterClickListenerTable(component));
    list.add(new PropertySetChangeListenerContainer(component));
    list.add(new ItemClickListenerItemClickEvent(component));
    list.add(new CollapseListenerTree(component));
    list.add(new AttachListenerClientConnector(component));
    list.add(new ColumnCollapseListenerTable(component));
    list.add(new ContextClickListenerContextClickEvent(component));
    list.add(new ItemSetChangeListenerContainer(component));
    list.add(new ColumnReorderListenerTable(component));
    list.add(new HeaderClickListenerTable(component));
    list.add(new DetachListenerClientConnector(component));
    return list;
  }
}
