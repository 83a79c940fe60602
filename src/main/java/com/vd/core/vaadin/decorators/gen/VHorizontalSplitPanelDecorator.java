/*
 * Public entry point wrapping a HorizontalSplitPanel; all its designer behaviour comes from
 * VHorizontalSplitPanelDecoratorBase.
 */
package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.HorizontalSplitPanel;

/**
* Vaadin - Horizontal split panel
*/
public class VHorizontalSplitPanelDecorator extends VHorizontalSplitPanelDecoratorBase {
	public VHorizontalSplitPanelDecorator(HorizontalSplitPanel v) {
		super(v);
	}
}
