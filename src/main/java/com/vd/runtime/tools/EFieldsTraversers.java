package com.vd.runtime.tools;

import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.HasComponents;

import java.util.ArrayList;
import java.util.Collection;

public final class EFieldsTraversers {

    private EFieldsTraversers() {
    }

    /**
     * The fields among the children of root, in order; deep includes the fields nested in child
     * containers, at any depth.
     */
    public static Collection<Field<?>> getAllFields(HasComponents root, boolean deep) {
        Collection<Field<?>> fields = new ArrayList<Field<?>>();
        for (Component component : root) {
            if (component instanceof Field) {
                fields.add((Field<?>) component);
            }
            if (deep && component instanceof HasComponents) {
                fields.addAll(getAllFields((HasComponents) component, true));
            }
        }
        return fields;
    }

    /**
     * Sets the width of every field in root, at any depth, to 100%.
     */
    public static void setAllFieldsFullWidth(HasComponents root) {
        for (Field<?> field : getAllFields(root, true)) {
            field.setWidth("100%");
        }
    }
}
