/*
 * Describes one component class for the designer: how to create instances, its decorators and
 * specific decorator, whether it is a container, and its API page.
 */
package com.vd.core.vaadin;

import com.vaadin.ui.Component;

import java.util.TreeSet;

public interface VComponentDescriptor<C extends Component> extends Comparable<VComponentDescriptor<C>> {

	Class<C> getComponentType();

	C newComponent();

	TreeSet<VComponentDecorator> getDecorators(C component);

	VComponentSpecificDecorator getSpecificDecorator(C component);

	boolean isContainer();

	String getApiURL();
}
