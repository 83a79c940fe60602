/*
 * Exposes three Button flags (disable-on-click, read-only and HTML content) as stored designer
 * properties that read and write straight through to the wrapped button. It binds them into the
 * property form and writes them back out as setter calls in generated code.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Button;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;

public final class ButtonDecorator extends VComponentDecoratorBase<Button> {

    public ButtonDecorator(Button component) {
        super(31, component);
    }

    @Override
    public String getTitle() {
        return "Buttons";
    }

    @Override
    public Class<?> getTypeIdentificator() {
        return Button.class;
    }

    @MStoredField
    public boolean isDisableOnClick() {
        return component.isDisableOnClick();
    }

    public void setDisableOnClick(boolean disableOnClick) {
        component.setDisableOnClick(disableOnClick);
    }

    @MStoredField
    public boolean isReadOnly() {
        return component.isReadOnly();
    }

    public void setReadOnly(boolean readOnly) {
        component.setReadOnly(readOnly);
    }

    @MStoredField
    public boolean isHtmlContentAllowed() {
        return component.isHtmlContentAllowed();
    }

    public void setHtmlContentAllowed(boolean htmlContentAllowed) {
        component.setHtmlContentAllowed(htmlContentAllowed);
    }

    @Override
    protected void _addFormComponents(VerticalLayout form, DesignerCallbacks events) {
        // The bound names must match the isX/setX pairs above, because BeanFieldGroup finds the
        // properties by bean introspection on this decorator; edits in the form therefore reach
        // the button immediately.
        BeanFieldGroup<ButtonDecorator> group = new EBeanFieldGroup<ButtonDecorator>(ButtonDecorator.class);
        group.setItemDataSource(this);
        form.addComponent(group.buildAndBind("disableOnClick"));
        form.addComponent(group.buildAndBind("readOnly"));
        form.addComponent(group.buildAndBind("htmlContentAllowed"));
    }

    @Override
    public void generateCode(MBundle bundle, MField field, StringBuffer code) {
        // Every flag is emitted with its current value, defaults included, e.g.
        // "button.setReadOnly(false);".
        code.append(field.getName() + ".setDisableOnClick(" + isDisableOnClick() + ");\n");
        code.append(field.getName() + ".setReadOnly(" + isReadOnly() + ");\n");
        code.append(field.getName() + ".setHtmlContentAllowed(" + isHtmlContentAllowed() + ");\n");
    }
}
