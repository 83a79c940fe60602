/*
 * Builds the designer's properties form for an EBooleanLayoutSwitcher: a heading, a label with the
 * switcher's current status and two full-width buttons side by side. One button makes every child
 * of the switcher visible in the preview. The other flips the switcher, enables the first button
 * again and refreshes the status text and the properties. No source is emitted for this component.
 */
package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.runtime.components.EBooleanLayoutSwitcher;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.ETouple;
import com.vd.runtime.tools.HTML;

@SuppressWarnings("serial")
public class VEBooleanLayoutSwitcherDecorator extends VEBooleanLayoutSwitcherDecoratorBase implements VComponentSpecificDecorator {

    public VEBooleanLayoutSwitcherDecorator(EBooleanLayoutSwitcher ecomponent) {
        super(ecomponent);
    }

    @Override
    protected void _addFormComponents(final VerticalLayout form, final DesignerCallbacks events) {
		form.addComponent(HTML.Label(HTML.h2("Switcher")));
		// Final so the switch listener can rewrite its text after each flip.
		final Label currentStatus = new Label("current status: " + component.getCurrentStatus());
		form.addComponent(currentStatus);
		final EButton showBoth = new EButton("show both");
		// Disabled after one click and enabled again only by the switch button, so revealing both
		// children works once per flip.
		showBoth.setDisableOnClick(true);
		showBoth.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;
			@Override
			public void buttonClick(Button.ClickEvent event) {
				// The switcher is iterated for its child components, and each one is made visible,
				// including any that switching had hidden.
				for(Component c : component)  {
					c.setVisible(true);
				}
				events.refreshPreviewComponents();
			}
		} );
		EButton switchComponent = new EButton("swicth");
		switchComponent.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// The status label is read again after the flip, so it always shows the state
				// switchComponent left behind.
				component.switchComponent();
				showBoth.setEnabled(true);
				currentStatus.setValue("current status: " + component.getCurrentStatus());
				events.refreshProperties();
			}
		});
		showBoth.setWidth("100%");
		switchComponent.setWidth("100%");
		
		form.addComponent(new ETouple(showBoth, switchComponent).setFullWidth());
    }

    @Override
    public void generateCode(MBundle mbundle, MField mfield, StringBuffer b) {

    }
}
