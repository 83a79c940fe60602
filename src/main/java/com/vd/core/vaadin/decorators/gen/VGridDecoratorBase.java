/*
 * Wraps a Grid for the designer, reporting Grid.class as the type key and listing the widest event
 * set among these decorators: column reorder, resize and visibility, sort, selection, item click,
 * focus and blur, plus attach, detach and context click.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Grid;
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

import java.util.ArrayList;
import java.util.List;

/**
* Vaadin - Grid
*/
class VGridDecoratorBase extends VComponentDecoratorBase<Grid> implements VComponentSpecificDecorator {

	VGridDecoratorBase(Grid v) {
		super(0, v);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final Class getTypeIdentificator() {
		return Grid.class;
	}

	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		// Built anew on each call, so the eleven descriptors are never shared between callers;
		// each one receives the Grid held in component.
		List<MListenerDescriptor> designerEvents = new ArrayList<MListenerDescriptor>();

		// The order of the adds is the order callers see, since no sorting is applied; the
		// grid-specific column events come first only because they are added first.
		designerEvents.add(new ColumnReorderListenerGrid(component));
		designerEvents.add(new SortListenerSortEvent(component));
		designerEvents.add(new ColumnVisibilityChangeListenerGrid(component));
		designerEvents.add(new SelectionListenerSelectionEvent(component));
		designerEvents.add(new BlurListenerFieldEvents(component));
		designerEvents.add(new ColumnResizeListenerGrid(component));
		designerEvents.add(new ItemClickListenerItemClickEvent(component));
		designerEvents.add(new AttachListenerClientConnector(component));
		designerEvents.add(new ContextClickListenerContextClickEvent(component));
		designerEvents.add(new FocusListenerFieldEvents(component));
		designerEvents.add(new DetachListenerClientConnector(component));
		return designerEvents;
	}

}
