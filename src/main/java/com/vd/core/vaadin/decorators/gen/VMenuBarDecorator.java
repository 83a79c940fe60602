/*
 * Public MenuBar decorator that inherits all of its behaviour from the base class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.MenuBar;

public class VMenuBarDecorator extends VMenuBarDecoratorBase {

    public VMenuBarDecorator(MenuBar component) {
	super(component);
    }
}
