package com.vd.runtime.patterns;

import com.vd.runtime.VCComponent;
import com.vd.runtime.tools.EBeanFieldGroup;

import java.io.Serializable;

/**
 * Binds the fields of a generated prototype (the container) to the properties of a bean.
 */
public abstract class ContainerForm<C extends VCComponent, B extends ContainerFormBean> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Binds the container's fields, through bindFields, to a field group over bean; buffered tells
     * whether edits wait for a commit of the group or go straight to the bean.
     */
    @SuppressWarnings("unchecked")
    public ContainerForm(C container, B bean, boolean buffered) {
        EBeanFieldGroup<B> group = new EBeanFieldGroup<B>((Class<? extends B>) bean.getClass());
        group.setBuffered(buffered);
        group.setItemDataSource(bean);
        bindFields(container, group);
    }

    protected abstract void bindFields(C container, EBeanFieldGroup<B> group);
}
