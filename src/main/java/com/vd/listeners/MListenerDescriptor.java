/*
 * Describes one Vaadin listener kind: which component classes accept it, its add-method, listener
 * and event types, and how to emit source that registers it. Descriptors are ordered through
 * Comparable.
 */
package com.vd.listeners;

import com.cc.jcg.MAbstractMethod;
import com.cc.jcg.MField;
import com.vaadin.ui.Component;
import com.vd.core.model.MComponent;

public interface MListenerDescriptor extends Comparable<MListenerDescriptor> {

	public String getName();

	public boolean appliesTo(Class<? extends Component> type);

	public <C extends Component> C getComponent();

	public String getAddListenerMethodName();

	public Class<?> getListenerType();

	public Class<?> getEventType();

	public String getListenerMethodName();	

	public StringBuffer getGeneratedCode(final MComponent component, final MField field, final String controllerName, final MAbstractMethod method);
}
