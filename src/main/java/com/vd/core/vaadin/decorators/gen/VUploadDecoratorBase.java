/*
 * Connects an Upload component to the common decorator base, names Upload as the handled class and
 * lists the listener kinds the designer can attach. The concrete subclass only calls this
 * constructor, so the listener list is the only upload-specific content.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Upload;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ChangeListenerUpload;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.FailedListenerUpload;
import com.vd.listeners.gen.FinishedListenerUpload;
import com.vd.listeners.gen.StartedListenerUpload;
import com.vd.listeners.gen.SucceededListenerUpload;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class VUploadDecoratorBase extends VComponentDecoratorBase<Upload> implements VComponentSpecificDecorator {

  VUploadDecoratorBase(final Upload component) {
    super(0, component);
  }

  public final Class getTypeIdentificator() {
    return Upload.class;
  }

  /**
   * Returns a fresh list of eight descriptors per call. Unlike the field decorators it has no
   * read-only or value entries. Instead it covers the upload events started, succeeded, finished,
   * failed and change, plus attach, context click and detach.
   */
  public final List<MListenerDescriptor> getListenerDescriptors() {
    List<MListenerDescriptor> list = new ArrayList<MListenerDescriptor>();
    list.add(new StartedListenerUpload(component));
    list.add(new SucceededListenerUpload(component));
    list.add(new AttachListenerClientConnector(component));
    list.add(new FinishedListenerUpload(component));
    list.add(new ContextClickListenerContextClickEvent(component));
    list.add(new FailedListenerUpload(component));
    list.add(new DetachListenerClientConnector(component));
    list.add(new ChangeListenerUpload(component));
    return list;
  }
}
