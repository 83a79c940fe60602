/*
 * Edits a component's expand ratio inside its parent AbstractOrderedLayout and emits matching
 * code. Every getter, setter and form step first checks that the parent has that type; without
 * such a parent the getter returns 0 and the other methods do nothing. The form pairs a bound
 * ratio field with a button that switches the ratio between 0 and 1.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.FontAwesome;
import com.vaadin.ui.AbstractOrderedLayout;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.Field;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBaseParent;
import com.vd.persistence.MStoredField;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.tools.EBeanFieldGroup;

public final class AbstractOrderedLayoutDecorator extends
		VComponentDecoratorBaseParent {

	// -----------------------------------------------------------
	public AbstractOrderedLayoutDecorator(Component component) {
		super(50, component);
	}

	// ---- TITLE ----
	public String getTitle() {
		return "Expansion";
	}

	// expandRatio
	@MStoredField
	public float getExpandRatio() {
		// Returns 0 when there is no ordered-layout parent, which is also the value that means the
		// component does not expand.
		if (hasParentOfType(AbstractOrderedLayout.class)) {
			AbstractOrderedLayout parent = getCastedParent(AbstractOrderedLayout.class);
			return parent.getExpandRatio(component);
		}
		return 0;
	}

	public void setExpandRatio(float ratio) {
		if (hasParentOfType(AbstractOrderedLayout.class)) {
			AbstractOrderedLayout parent = getCastedParent(AbstractOrderedLayout.class);
			parent.setExpandRatio(component, ratio);
		}
	}

	// -----------------------------------------------------------

	@Override
	protected void _addFormComponents(VerticalLayout form,
			final DesignerCallbacks events) {

		if (hasParentOfType(AbstractOrderedLayout.class)) {
			BeanFieldGroup<AbstractOrderedLayoutDecorator> group = new EBeanFieldGroup<AbstractOrderedLayoutDecorator>(
					AbstractOrderedLayoutDecorator.class);
			group.setItemDataSource(this);

			final AbstractOrderedLayout parent = getCastedParent(AbstractOrderedLayout.class);
			final Button button = getExpandSwitcher(parent, form);

			final Field<?> expandRatio = group.buildAndBind("expandRatio");
			expandRatio.setCaption(null);
			expandRatio.setWidth("100%");

			HorizontalLayout h = new EHorizontalLayout(expandRatio, button);
			h.setWidth("100%");
			h.setSpacing(true);
			h.setExpandRatio(expandRatio, 1);

			form.addComponent(new Label("Expand Ratio"));
			form.addComponent(h);

			if (component instanceof FormLayout) {
				// a FormLayout gets no editable expand ratio; it is reset to 0
				h.setEnabled(false);
				setExpandRatio(0);
			}

			// The caption follows the ratio read after any FormLayout reset, so a FormLayout
			// always shows EXPAND.
			if (parent.getExpandRatio(component) == 0)
				button.setCaption("EXPAND");
			else
				button.setCaption("AUTO");

			button.markAsDirty();
		}
	}

	// get "expand switcher" component
	private Button getExpandSwitcher(final AbstractOrderedLayout parent, final ComponentContainer form) {
		final Button button = new Button();
		button.setIcon(FontAwesome.ARROWS);
		button.setWidth("110px");
		button.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// Decides the action from the ratio itself rather than from the caption. Any
				// nonzero ratio, such as 2.5, is reset to 0, and 0 becomes exactly 1.
				if (parent.getExpandRatio(component) == 0) {
					setExpandRatio(1);
					button.setCaption("AUTO");
				} else {
					setExpandRatio(0);
					button.setCaption("EXPAND");
				}

				form.markAsDirtyRecursive();
			}
		});
		return button;
	}

	// ------

	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		if (hasParentOfType(AbstractOrderedLayout.class)) {
			((MClass) field.getOwner()).addExtraImport(AbstractOrderedLayout.class);
			// The emitted code casts getParent() at run time, so it relies on the generated
			// component having the same parent type it has in the designer.
			code.append("AbstractOrderedLayout parentAbstractOrderedLayout = (AbstractOrderedLayout) " + field.getName() + ".getParent();\n");
			// The ratio is printed as a float literal wrapped in Double.valueOf; for a ratio of
			// 1.5 this yields Double.valueOf(1.5).floatValue().
			code.append("parentAbstractOrderedLayout.setExpandRatio(" + field.getName() + ", Double.valueOf(" + getExpandRatio() + ").floatValue());\n");
		}
	}
	
}
