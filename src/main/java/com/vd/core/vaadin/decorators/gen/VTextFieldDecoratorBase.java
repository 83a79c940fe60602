/*
 * Connects a TextField to the shared decorator base, naming TextField as the handled class and
 * listing the listener kinds the designer offers for it. This package-private class only passes
 * the component to the base constructor; VTextFieldDecorator adds the value property and code
 * generation.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.TextField;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.BlurListenerFieldEvents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.FocusListenerFieldEvents;
import com.vd.listeners.gen.ReadOnlyStatusChangeListenerProperty;
import com.vd.listeners.gen.TextChangeListenerFieldEvents;
import com.vd.listeners.gen.ValueChangeListenerProperty;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class VTextFieldDecoratorBase extends VComponentDecoratorBase<TextField> implements VComponentSpecificDecorator {

  VTextFieldDecoratorBase(final TextField component) {
    super(0, component);
  }

  public final Class getTypeIdentificator() {
    return TextField.class;
  }

  /**
   * Creates a fresh list on every call, with eight descriptors over one component: read-only
   * status, value change, blur, attach, text change, context click, focus and detach. These are
   * the same entries, in the same order, as for the text area.
   */
  public final List<MListenerDescriptor> getListenerDescriptors() {
    List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
    list.add(new ReadOnlyStatusChangeListenerProperty(component));
    list.add(new ValueChangeListenerProperty(component));
    list.add(new BlurListenerFieldEvents(component));
    list.add(new AttachListenerClientConnector(component));
    list.add(new TextChangeListenerFieldEvents(component));
    list.add(new ContextClickListenerContextClickEvent(component));
    list.add(new FocusListenerFieldEvents(component));
    list.add(new DetachListenerClientConnector(component));
    return list;
  }
}
