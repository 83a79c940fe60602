/*
 * Adds listener descriptors to the decorator specific to a component type.
 */
package com.vd.core.vaadin;

import com.vd.listeners.MListenerDescriptor;

import java.util.List;

public interface VComponentSpecificDecorator extends VComponentDecorator {

	List<MListenerDescriptor> getListenerDescriptors();

}
