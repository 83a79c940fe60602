/*
 * Generated base decorator for a Table that passes the table to the shared decorator base, reports
 * Table as its type key and lists the listener descriptors the designer can offer for it. It
 * offers the largest set in this package, thirteen descriptors: read-only and value changes, item
 * clicks, header and footer clicks, column resize, reorder and collapse, and container item-set
 * and property-set changes, plus attach, detach and context click. Both overrides are final, so
 * the public subclass cannot change the type key or the listener set.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Table;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private, so outside this package a table is decorated only through VTableDecorator.
 */
class VTableDecoratorBase extends VComponentDecoratorBase <Table>
  implements VComponentSpecificDecorator  {	
	
	/* Constructor */
	VTableDecoratorBase(Table component) {
		super(0,component);		
	}
	
	/* Identificator for the Component that this decorator is for */
	@Override
	public final Class getTypeIdentificator() {
		return Table.class;
	}
	
	/**
	 * Returns all listener "meta data" descriptors 
	 * that describes this component.
	 */
	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		List<MListenerDescriptor> methods = new ArrayList<MListenerDescriptor>();
		methods.add(new ReadOnlyStatusChangeListenerProperty(component));
		methods.add(new ValueChangeListenerProperty(component));
		methods.add(new ColumnResizeListenerTable(component));
		methods.add(new FooterClickListenerTable(component));
		methods.add(new PropertySetChangeListenerContainer(component));
		methods.add(new ItemClickListenerItemClickEvent(component));
		methods.add(new AttachListenerClientConnector(component));
		methods.add(new ColumnCollapseListenerTable(component));
		methods.add(new ContextClickListenerContextClickEvent(component));
		methods.add(new ItemSetChangeListenerContainer(component));
		methods.add(new ColumnReorderListenerTable(component));
		methods.add(new HeaderClickListenerTable(component));
		methods.add(new DetachListenerClientConnector(component));
		return methods;
	}
}
