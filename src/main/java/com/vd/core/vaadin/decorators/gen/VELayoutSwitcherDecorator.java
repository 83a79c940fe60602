/*
 * Exposes an ELayoutSwitcher's start-empty and loop flags to the designer, builds its property
 * form and emits setter code for it. The flag accessors pass straight through to the wrapped
 * component, and the form binds to them by bean property name, so the form, the generated code and
 * the component all read the same state. The form's buttons act on the live component, then call
 * back into DesignerCallbacks to redraw the preview or the property panel.
 */
package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.persistence.MStoredField;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.ELayoutSwitcher;
import com.vd.runtime.components.ETouple;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.HTML;

public class VELayoutSwitcherDecorator extends VELayoutSwitcherDecoratorBase implements VComponentSpecificDecorator {

	public VELayoutSwitcherDecorator(ELayoutSwitcher component) {
		super(component);
	}
	
	/**
	 * With setStartEmpty this pair forms the bean property startEmpty that the form binds by name,
	 * so renaming either method breaks that binding; isLoop and setLoop form loop the same way.
	 */
	@MStoredField
	public synchronized final boolean isStartEmpty() {
		return component.isStartEmpty();
	}
	public synchronized final void setStartEmpty(boolean isStartEmpty) {
		component.setStartEmpty(isStartEmpty);
	}
	
	@MStoredField
	public synchronized final boolean isLoop() {
		return component.isLoop();
	}
	public synchronized final void setLoop(boolean isLoop) {
		component.setLoop(isLoop);
	}
	
	@Override
	protected void _addFormComponents(VerticalLayout form, final DesignerCallbacks events) {
		form.addComponent(HTML.Label(HTML.h2("Switcher")));
		
		// The bound item is this decorator rather than the component, so form edits reach the
		// component through the synchronized accessors.
		BeanFieldGroup<VELayoutSwitcherDecorator> fieldGroup = new EBeanFieldGroup<VELayoutSwitcherDecorator>(VELayoutSwitcherDecorator.class);
		fieldGroup.setItemDataSource(this);
		form.addComponent(fieldGroup.buildAndBind("startEmpty"));
		form.addComponent(fieldGroup.buildAndBind("loop"));
		
		// The label holds the index as it is when the form is built; only the switch button's
		// handler updates it afterwards.
		final Label currentIndex = new Label("current index: " + component.getCurrentComponentIndex());
		form.addComponent(currentIndex);
		
		final EButton showAll = new EButton("show all");
		// Once clicked the button disables itself and stays so until the switch handler re-enables
		// it.
		showAll.setDisableOnClick(true);
		showAll.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;
			
			@Override
			public void buttonClick(Button.ClickEvent event) {
				// The cast refers to the decorator's field, because the loop variable's scope
				// starts only in the body; every child of the switcher is made visible.
				for (Component component : (ELayoutSwitcher)component) {
					component.setVisible(true);
				}
				events.refreshPreviewComponents();
			}
		});
		
		final EButton switchComponent = new EButton("swicth");
		switchComponent.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				component.switchComponent();
				showAll.setEnabled(true);
				currentIndex.setValue("current index: " + component.getCurrentComponentIndex());
				events.refreshProperties();
			}
		});
		
		showAll.setWidth("100%");
		switchComponent.setWidth("100%");
		
		form.addComponent(new ETouple(showAll, switchComponent).setFullWidth());
	}
	
	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		code.append(field.getName() + ".setStartEmpty(" + isStartEmpty() + ");\n");
		code.append(field.getName() + ".setLoop(" + isLoop() + ");\n");
	}

}
