/*
 * Connects a Video component to the common decorator base and names Video as the handled class. It
 * offers the designer the shortest listener list in this package.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Video;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class VVideoDecoratorBase extends VComponentDecoratorBase<Video> implements VComponentSpecificDecorator {

  VVideoDecoratorBase(final Video component) {
    super(0, component);
  }

  public final Class getTypeIdentificator() {
    return Video.class;
  }

  /**
   * Returns three descriptors per call: attach, context click and detach. Video has none of the
   * value, read-only or media-specific entries.
   */
  public final List<MListenerDescriptor> getListenerDescriptors() {
    List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
    list.add(new AttachListenerClientConnector(component));
    list.add(new ContextClickListenerContextClickEvent(component));
    list.add(new DetachListenerClientConnector(component));
    return list;
  }
}
