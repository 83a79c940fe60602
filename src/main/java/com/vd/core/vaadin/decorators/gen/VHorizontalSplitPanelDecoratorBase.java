/*
 * Wraps a HorizontalSplitPanel for the designer, with HorizontalSplitPanel.class as its type key.
 * Its listener list adds splitter-click and split-position-change events to the child attach and
 * detach and lifecycle events, but has no layout-click descriptor.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.HorizontalSplitPanel;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.listeners.gen.AttachListenerClientConnector;
import com.vd.listeners.gen.ComponentAttachListenerHasComponents;
import com.vd.listeners.gen.ComponentDetachListenerHasComponents;
import com.vd.listeners.gen.ContextClickListenerContextClickEvent;
import com.vd.listeners.gen.DetachListenerClientConnector;
import com.vd.listeners.gen.SplitPositionChangeListenerAbstractSplitPanel;
import com.vd.listeners.gen.SplitterClickListenerAbstractSplitPanel;

import java.util.ArrayList;
import java.util.List;

/**
* Vaadin - Horizontal split panel
*/
class VHorizontalSplitPanelDecoratorBase extends VComponentDecoratorBase<HorizontalSplitPanel> implements VComponentSpecificDecorator {

	VHorizontalSplitPanelDecoratorBase(HorizontalSplitPanel v) {
		super(0, v);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final Class getTypeIdentificator() {
		return HorizontalSplitPanel.class;
	}

	@Override
	public final List<MListenerDescriptor> getListenerDescriptors() {
		// Built fresh on each call, with seven descriptors all bound to the wrapped panel. The two
		// split-panel descriptors are named after AbstractSplitPanel, where those listener types
		// are declared, and they are added first and last.
		List<MListenerDescriptor> designerEvents = new ArrayList<MListenerDescriptor>();

		designerEvents.add(new SplitterClickListenerAbstractSplitPanel(component));
		designerEvents.add(new ComponentDetachListenerHasComponents(component));
		designerEvents.add(new AttachListenerClientConnector(component));
		designerEvents.add(new ComponentAttachListenerHasComponents(component));
		designerEvents.add(new ContextClickListenerContextClickEvent(component));
		designerEvents.add(new DetachListenerClientConnector(component));
		designerEvents.add(new SplitPositionChangeListenerAbstractSplitPanel(component));
		return designerEvents;
	}

}
