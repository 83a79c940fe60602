/*
 * Connects a TwinColSelect to the common decorator base, names TwinColSelect as the handled class
 * and lists its listener kinds for the designer. The concrete subclass only calls this
 * constructor, so the listener list is the only content specific to this component.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.TwinColSelect;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.ItemSetChangeListenerContainer;
import com.vd.listeners.gen.PropertySetChangeListenerContainer;
import com.vd.listeners.gen.ReadOnlyStatusChangeListenerProperty;
import com.vd.listeners.gen.ValueChangeListenerProperty;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class VTwinColSelectDecoratorBase extends VComponentDecoratorBase<TwinColSelect> implements VComponentSpecificDecorator {

  VTwinColSelectDecoratorBase(final TwinColSelect component) {
    super(0, component);
  }

  public final Class getTypeIdentificator() {
    return TwinColSelect.class;
  }

  /**
   * Builds a new list on each call with seven descriptors over the same component: read-only
   * status, value change, container property-set change, attach, context click, container item-set
   * change and detach.
   */
  public final List<MListenerDescriptor> getListenerDescriptors() {
    List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
    list.add(new ReadOnlyStatusChangeListenerProperty(component));
    list.add(new ValueChangeListenerProperty(component));
    list.add(new PropertySetChangeListenerContainer(component));
    list.add(new AttachListenerClientConnector(component));
    list.add(new ContextClickListenerContextClickEvent(component));
    list.add(new ItemSetChangeListenerContainer(component));
    list.add(new DetachListenerClientConnector(component));
    return list;
  }
}
