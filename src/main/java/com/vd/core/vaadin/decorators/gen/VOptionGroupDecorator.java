/*
 * Decorates an OptionGroup for the designer. Orientation, multi-select, HTML content, null
 * selection and a count of placeholder items are exposed as properties and edited in a property
 * form; all but the count are written out as Java source. Orientation lives as a style name on the
 * component and is edited through a separate option group whose changes arrive at this object's
 * own valueChange. The placeholder count is mirrored into the component's data and rebuilt as
 * items named Value 1, Value 2 and so on.
 */
package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.Slider;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.persistence.MStoredField;
import com.vd.runtime.converters.EDoubleToIntegerConverter;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.ENotifications;

public class VOptionGroupDecorator extends VOptionGroupDecoratorBase implements
	VComponentSpecificDecorator, Property.ValueChangeListener {

    public VOptionGroupDecorator(OptionGroup component) {
	super(component);
    }

    private static final long serialVersionUID = 1L;

    /* MEthods marked with @MStoredField will be preserved when saving design */

    @MStoredField
    public String getOrientation() {
	// The check is a substring test on the whole style name string, so horizontal wins if both
	// appear. Null means neither style is set.
	if (this.component.getStyleName().contains("horizontal"))
	    return "horizontal";
	if (this.component.getStyleName().contains("vertical"))
	    return "vertical";

	return null;
    }

    public void setOrientation(String style) {

	// Both orientation styles are cleared first so at most one remains; passing null only clears
	// them.
	this.component.removeStyleName("horizontal");
	this.component.removeStyleName("vertical");
	if (style != null)
	    this.component.addStyleName(style);
    }

    @MStoredField
    public boolean isMultiSelect() {
	return this.component.isMultiSelect();
    }

    public void setMultiSelect(boolean multiSelect) {
	this.component.setMultiSelect(multiSelect);
    }

    @MStoredField
    public boolean isHtmlContentAllowed() {
	return this.component.isHtmlContentAllowed();
    }

    public void setHtmlContentAllowed(boolean htmlContentAllowed) {
	this.component.setHtmlContentAllowed(htmlContentAllowed);
    }

    @MStoredField
    public boolean isNullSelectionAllowed() {
	return this.component.isNullSelectionAllowed();
    }

    public void setNullSelectionAllowed(boolean nullSelectionAllowed) {
	this.component.setNullSelectionAllowed(nullSelectionAllowed);
    }

    /**
     * For example, with the field at 0 and the data holding 7 this returns 7; with the field at 5
     * it returns 5 whatever the data holds.
     */
    @MStoredField(setterOrder = 3)
    public synchronized Integer getDummyRowsCount() {
	// fall back to the count kept in the component's data while ours is unset
	Object data = component.getData();
	return dummyRowsCount == 0 && data instanceof Integer ? (Integer) data : dummyRowsCount;
    }

    /**
     * Zero counts as unset for the getter, which then prefers an Integer kept in the component
     * data.
     */
    private int dummyRowsCount = 0;

    public synchronized void setDummyRowsCount(Integer dummyRowsCount) {
	// Capped at 50, the slider's maximum
	dummyRowsCount = dummyRowsCount != null ? dummyRowsCount : 3;
	// A null argument has become 3 by this point. For example, 80 stores 50, while -2 is stored as
	// -2 but skips the data update and repopulation below.
	this.dummyRowsCount = Math.min(50, dummyRowsCount);
	if (dummyRowsCount >= 0) {
	    this.component.setData(this.dummyRowsCount);
	    populateDummyRows();
	}
    }

    private void populateDummyRows() {
	try {
	    component.removeAllItems();
	    // Every item is removed before adding, so repeated calls don't pile up entries; a count of
	    // 3 yields Value 1, Value 2 and Value 3. The count is reread through getDummyRowsCount on
	    // each loop test.
	    for (int r = 1; r <= getDummyRowsCount(); r++) {
		component.addItem("Value " + r);
	    }
	} catch (Exception e) {
	    // Failures are printed and shown as an error notification instead of propagating to the
	    // caller.
	    e.printStackTrace();
	    ENotifications.error(e);
	}
    }

    @Override
    protected void _addFormComponents(VerticalLayout parentForm,
	    final DesignerCallbacks events) {

	/* Creating the bean field group */
	BeanFieldGroup<VOptionGroupDecorator> beanFieldGroup = new EBeanFieldGroup<VOptionGroupDecorator>(
		VOptionGroupDecorator.class);
	// The decorator is the bean, so bound fields read and write through its getters and setters.
	beanFieldGroup.setItemDataSource(this);

	// Orientation is edited by a separate option group, not the field group; its selections reach
	// valueChange on this decorator.
	OptionGroup style = new OptionGroup("Orientation");
	style.addStyleName("horizontal");
	style.addItem("horizontal");
	style.addItem("vertical");
	// Immediate mode sends each selection to the server at once.
	style.setImmediate(true);
	// Preselects the current orientation; null leaves neither option chosen.
	style.setValue(getOrientation());
	style.addValueChangeListener(this);
	/* Populate form for the decorator */
	parentForm.addComponent(style);
	parentForm.addComponent(beanFieldGroup.buildAndBind("multiSelect"));
	parentForm
		.addComponent(beanFieldGroup.buildAndBind("htmlContentAllowed"));
	parentForm.addComponent(beanFieldGroup.buildAndBind("nullSelectionAllowed"));

	// The range 0 to 50 matches the cap in setDummyRowsCount, and the converter turns the slider's
	// double into the Integer property.
	Slider drc = new Slider("Dummy Values", 0, 50);
	drc.setConverter(new EDoubleToIntegerConverter());
	drc.setImmediate(true);
	beanFieldGroup.bind(drc, "dummyRowsCount");
	parentForm.addComponent(drc);
	// Besides the binding, this listener rebuilds the placeholder items and asks the designer to
	// refresh its previews after each slider change.
	drc.addValueChangeListener(new Property.ValueChangeListener() {
	    private static final long serialVersionUID = 1L;

	    @Override
	    public void valueChange(Property.ValueChangeEvent event) {
		populateDummyRows();
		events.refreshPreviewComponents();

	    }
	});

    }

    @Override
    public void valueChange(Property.ValueChangeEvent event) {
	// Items in the orientation group are strings, so the cast holds; a null value removes both
	// styles.
	setOrientation((String) event.getProperty().getValue());
    }

    @Override
    public void generateCode(MBundle bundle, MField field, StringBuffer buffer) {
	// Orientation is emitted only when set, while the three flags are always written, e.g.
	// og.setMultiSelect(false); for a field og. The placeholder count is never emitted.
	if (getOrientation() != null)
		buffer.append(field.getName() + ".addStyleName(\"" + getOrientation() + "\");\n");
	
	    buffer.append(field.getName() + ".setMultiSelect(" + isMultiSelect() + ");\n");
	    buffer.append(field.getName() + ".setHtmlContentAllowed(" + isHtmlContentAllowed() + ");\n");
	    buffer.append(field.getName() + ".setNullSelectionAllowed(" + isNullSelectionAllowed() + ");\n");
	
	
    }

}
