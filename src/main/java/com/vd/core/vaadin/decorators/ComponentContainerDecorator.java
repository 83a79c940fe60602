/*
 * Internal decorator whose only job is to give designer code access to a container's children
 * through addComponent and iterator, both of which delegate to the wrapped ComponentContainer. It
 * has no property form and contributes no generated code.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBase;

import java.util.Iterator;

public final class ComponentContainerDecorator extends VComponentDecoratorBase<ComponentContainer> {

    public ComponentContainerDecorator(ComponentContainer component) {
        super(-1, component);
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public String getTitle() {
        return "Container (internal)";
    }

    @Override
    public Class<?> getTypeIdentificator() {
        return ComponentContainer.class;
    }

    public void addComponent(Component c) {
        this.component.addComponent(c);
    }

    public Iterator<Component> iterator() {
        return this.component.iterator();
    }

    @Override
    protected void _addFormComponents(VerticalLayout form, DesignerCallbacks events) {
        // Every call fails, so callers must never ask this decorator for form components.
        throw new RuntimeException("invalid usage");
    }

    @Override
    public void generateCode(MBundle bundle, MField field, StringBuffer code) {
        // well that should be internal....
    }
}
