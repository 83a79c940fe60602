/*
 * Exposes the padding and horizontal and vertical correction of an ECircularAbsoluteLayout as
 * designer properties, binds them into the property form, and writes matching setter calls into
 * generated code. Each stored getter and setter pair forwards directly to the layout, and any edit
 * in the form makes the layout re-place its children and refreshes the preview.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Field;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.persistence.MStoredField;
import com.vd.runtime.components.ECircularAbsoluteLayout;
import com.vd.runtime.components.ETouple;
import com.vd.runtime.tools.EBeanFieldGroup;

public final class ECircularAbsoluteLayoutDecorator extends VComponentDecoratorBase<ECircularAbsoluteLayout> {

	public ECircularAbsoluteLayoutDecorator(final ECircularAbsoluteLayout component) {
		super(1, component);
	}

	@Override
	public String getTitle() {
		return "ECircularAbsoluteLayout";
	}

	@Override
	public Class<?> getTypeIdentificator() {
		return ECircularAbsoluteLayout.class;
	}

	/**
	 * Synchronized on the decorator instance, like the other accessors here.
	 */
	@MStoredField
	public final synchronized int getPaddingPercentage() {
		return component.getPadding();
	}

	public final synchronized void setPaddingPercentage(final int padding) {
		component.setPadding(padding);
	}

	@MStoredField
	public final synchronized int getHorizontalCorrection() {
		return component.gethCorrection();
	}

	public final synchronized void setHorizontalCorrection(final int hCorrection) {
		component.sethCorrection(hCorrection);
	}

	@MStoredField
	public final synchronized int getVerticalCorrection() {
		return component.getvCorrection();
	}

	public final synchronized void setVerticalCorrection(final int vCorrection) {
		component.setvCorrection(vCorrection);
	}

	/**
	 * The correction fields are shown beside a label with the layout's width or height unit
	 * symbol, which is read once when the form is built.
	 */
	@Override
	protected void _addFormComponents(final VerticalLayout form, final DesignerCallbacks events) {
		final BeanFieldGroup<ECircularAbsoluteLayoutDecorator> group = new EBeanFieldGroup<ECircularAbsoluteLayoutDecorator>(ECircularAbsoluteLayoutDecorator.class);
		group.setItemDataSource(this);

		final Field<?> padding = group.buildAndBind("paddingPercentage");
		final Field<?> horizontalCorrection = group.buildAndBind("horizontalCorrection");
		final Field<?> verticalCorrection = group.buildAndBind("verticalCorrection");
		form.addComponent(padding);
		final Label hUnit = new Label(component.getWidthUnits().getSymbol());
		hUnit.setCaption("");
		form.addComponent(new ETouple.EToupleExpandLeft(horizontalCorrection, hUnit));
		final Label vUnit = new Label(component.getHeightUnits().getSymbol());
		vUnit.setCaption("");
		form.addComponent(new ETouple.EToupleExpandLeft(verticalCorrection, vUnit));

		// A single listener is shared by all three fields, so any change triggers the same
		// refresh.
		final Property.ValueChangeListener listener = new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(final Property.ValueChangeEvent event) {
				// Calls replaceComponents on the layout first, then refreshes the designer preview
				// so it shows the updated placement.
				component.replaceComponents();
				events.refreshPreviewComponents();
			}
		};

		padding.addValueChangeListener(listener);
		horizontalCorrection.addValueChangeListener(listener);
		verticalCorrection.addValueChangeListener(listener);
	}

	/**
	 * The owning class gets an import for ECircularAbsoluteLayout because the emitted calls are
	 * specific to it. For field "circle" with padding 10, horizontal 0 and vertical -5, this
	 * writes circle.setPadding(10); circle.sethCorrection(0); circle.setvCorrection(-5);
	 */
	@Override
	public void generateCode(final MBundle bundle, final MField field, final StringBuffer code) {
		final MClass type = (MClass) field.getOwner();
		type.addExtraImport(ECircularAbsoluteLayout.class);
		code.append(field.getName() + ".setPadding(" + getPaddingPercentage() + ");\n");
		code.append(field.getName() + ".sethCorrection(" + getHorizontalCorrection() + ");\n");
		code.append(field.getName() + ".setvCorrection(" + getVerticalCorrection() + ");\n");
	}
}
