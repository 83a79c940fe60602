/*
 * Describes an EGrid to the decorator framework, with the largest descriptor list in this package.
 * It reports EGrid as the type key and returns eleven descriptors: column reorder, sort, column
 * visibility change, selection, blur, column resize, item click, attach, context click, focus and
 * detach. Each descriptor is built from the inherited component field, and outside code reaches
 * the class through VEGridDecorator.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.BlurListenerFieldEvents;
import com.vd.listeners.gen.ColumnReorderListenerGrid;
import com.vd.listeners.gen.ColumnResizeListenerGrid;
import com.vd.listeners.gen.ColumnVisibilityChangeListenerGrid;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.FocusListenerFieldEvents;
import com.vd.listeners.gen.ItemClickListenerItemClickEvent;
import com.vd.listeners.gen.SelectionListenerSelectionEvent;
import com.vd.listeners.gen.SortListenerSortEvent;
import com.vd.runtime.components.EGrid;

import java.util.ArrayList;
import java.util.List;

class VEGridDecoratorBase	extends VComponentDecoratorBase<EGrid>
	implements VComponentSpecificDecorator
{

	VEGridDecoratorBase(EGrid component)
	{
		// A boxed 0 goes first, as in every decorator here.
		super(Integer.valueOf(0),component);
	}

	/**
	 * Final, so no subclass can report a different class.
	 */
	final public Class getTypeIdentificator()
	{
		return EGrid.class;
	}
	
	final public List<MListenerDescriptor> getListenerDescriptors()
	{
		// A new list on every call lets callers sort or filter the result without touching later
		// results.
		List<MListenerDescriptor> retList= new ArrayList<>();


		// The grid-specific descriptors come first, mixed in with blur. The general connector
		// descriptors follow.
		retList.add(new ColumnReorderListenerGrid(component));
		retList.add(new SortListenerSortEvent(component));
		retList.add(new ColumnVisibilityChangeListenerGrid(component));
		retList.add(new SelectionListenerSelectionEvent(component));
		retList.add(new BlurListenerFieldEvents(component));
		retList.add(new ColumnResizeListenerGrid(component));
		retList.add(new ItemClickListenerItemClickEvent(component));
		retList.add(new AttachListenerClientConnector(component));
		retList.add(new ContextClickListenerContextClickEvent(component));
		retList.add(new FocusListenerFieldEvents(component));
		retList.add(new DetachListenerClientConnector(component));

		// Eleven entries, in the order added.
		return retList;
	}
}
