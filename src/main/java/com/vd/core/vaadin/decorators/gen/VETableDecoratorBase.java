/*
 * Gives the designer the type identifier and listener descriptors for an ETable wrapped by its
 * decorator. The constructor is package-private like the class, so only decorators in this
 * package, such as VETableDecorator, can build one, and both overrides are final.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ColumnCollapseListenerTable;
import com.vd.listeners.gen.ColumnReorderListenerTable;
import com.vd.listeners.gen.ColumnResizeListenerTable;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.FooterClickListenerTable;
import com.vd.listeners.gen.HeaderClickListenerTable;
import com.vd.listeners.gen.ItemClickListenerItemClickEvent;
import com.vd.listeners.gen.ItemSetChangeListenerContainer;
import com.vd.listeners.gen.PropertySetChangeListenerContainer;
import com.vd.listeners.gen.ReadOnlyStatusChangeListenerProperty;
import com.vd.listeners.gen.ValueChangeListenerProperty;
import com.vd.runtime.components.ETable;

import java.util.ArrayList;
import java.util.List;

class VETableDecoratorBase extends VComponentDecoratorBase<ETable> implements VComponentSpecificDecorator {

	VETableDecoratorBase(ETable component) {
		super(0, component);
	}
	
	/**
	 * Returns the ETable class constant, so the identifier stays the same whatever subclass the
	 * wrapped instance is.
	 */
	@Override
	public final Class getTypeIdentificator() {
		return ETable.class;
	}
	
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		// A fresh list per call with thirteen descriptors, covering value and read-only changes,
		// column resize, collapse and reorder, header, footer and item clicks, container item and
		// property set changes, attach, detach and context click, each bound to the same
		// component.
		List<MListenerDescriptor> desc = new ArrayList<MListenerDescriptor>();
		desc.add(new ReadOnlyStatusChangeListenerProperty(component));
		desc.add(new ValueChangeListenerProperty(component));
		desc.add(new ColumnResizeListenerTable(component));
		desc.add(new FooterClickListenerTable(component));
		desc.add(new PropertySetChangeListenerContainer(component));
		desc.add(new ItemClickListenerItemClickEvent(component));
		desc.add(new AttachListenerClientConnector(component));
		desc.add(new ColumnCollapseListenerTable(component));
		desc.add(new ContextClickListenerContextClickEvent(component));
		desc.add(new ItemSetChangeListenerContainer(component));
		desc.add(new ColumnReorderListenerTable(component));
		desc.add(new HeaderClickListenerTable(component));
		desc.add(new DetachListenerClientConnector(component));
		return desc;
	}
	
}
