/*
 * Public ListSelect decorator; all of its behaviour comes from the base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.ListSelect;

public class VListSelectDecorator extends VListSelectDecoratorBase {

    public VListSelectDecorator(ListSelect component) {
	super(component);
    }
}
