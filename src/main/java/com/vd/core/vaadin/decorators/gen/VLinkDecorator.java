/*
 * Public Link decorator that adds nothing to its package-private base.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Link;

public class VLinkDecorator extends VLinkDecoratorBase {

    public VLinkDecorator(Link component) {
	super(component);
    }
}
