package com.vd.runtime.tools;

import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.DefaultFieldFactory;
import com.vaadin.ui.Field;
import com.vaadin.ui.TextField;

import java.util.ArrayList;

public class EBeanFieldGroup<T> extends BeanFieldGroup<T> {

    private static final long serialVersionUID = 1L;

    /**
     * Takes a subclass of T too, e.g. an implementation class of the bean interface T. Unbuffered:
     * the designer's property forms never commit, each edit goes straight into the bean; callers
     * that commit call setBuffered(true).
     */
    @SuppressWarnings("unchecked")
    public EBeanFieldGroup(Class<? extends T> beanType) {
        super((Class<T>) beanType);
        setBuffered(false);
    }

    /**
     * A text field shows a null value as empty, not as "null".
     */
    @Override
    protected void configureField(Field<?> field) {
        super.configureField(field);
        if (field instanceof AbstractTextField) {
            ((AbstractTextField) field).setNullRepresentation("");
        }
    }

    /**
     * A TextField bound to the property, captioned after it ("sortOrder" gives "Sort Order").
     */
    public TextField buildAndBindTextField(Object propertyId) {
        return buildAndBind(DefaultFieldFactory.createCaptionByPropertyId(propertyId), propertyId, TextField.class);
    }

    /**
     * Unbinds every bound field, so other fields can be bound to the same properties.
     */
    public void unbindAll() {
        for (Field<?> field : new ArrayList<Field<?>>(getFields())) {
            unbind(field);
        }
    }
}
