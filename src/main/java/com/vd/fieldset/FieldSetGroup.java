/*
 * Base class for generated form groups, extending BeanFieldGroup with helpers that place the bound
 * fields into a new Vaadin layout, a panel or a given container. Each helper sets one width on
 * every field it places. fieldsFilter limits placement to matching field ids, and an empty filter
 * places every field. The final no-width variants pass the stored fieldsWidth, defaulting to
 * "100%", to the overridable variants that take a width.
 */
package com.vd.fieldset;

import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.Field;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Panel;
import com.vaadin.ui.VerticalLayout;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public abstract class FieldSetGroup<T> extends BeanFieldGroup<T> {

    private static final long serialVersionUID = 1L;

    /**
     * Default width used by every helper variant that takes no width argument; guarded by
     * synchronized getter and setter.
     */
    private String fieldsWidth = "100%";
    /**
     * Returned as a live reference, so callers restrict placement by editing it. The TreeSet keeps
     * ids sorted.
     */
    private final Set<String> fieldsFilter = Collections.synchronizedSet(new TreeSet<String>());

    protected FieldSetGroup(Class<T> type) {
        super(type);
    }

    public final synchronized String getFieldsWidth() {
        return fieldsWidth;
    }

    public final synchronized void setFieldsWidth(String width) {
        this.fieldsWidth = width;
    }

    public final Set<String> getFieldsFilter() {
        return fieldsFilter;
    }

    public final <C extends ComponentContainer> C addFields(C component) {
        return addFields(component, fieldsWidth);
    }

    protected boolean consider(Field<?> field) {
        // With a non-empty filter, a field whose id is null makes TreeSet.contains throw
        // NullPointerException.
        return (fieldsFilter.isEmpty()) || fieldsFilter.contains(field.getId());
    }

    public <C extends ComponentContainer> C addFields(C component, String fieldsWidth) {
        // The width is set on the field itself and persists. Each call moves the fields into the
        // new container, since a Vaadin component has only one parent.
        for (Field<?> field : getFields()) {
            if (consider(field)) {
                field.setWidth(fieldsWidth);
                component.addComponent(field);
            }
        }
        return component;
    }

    public final HorizontalLayout newFieldsHorizontalLayout() {
        return newFieldsHorizontalLayout(fieldsWidth);
    }

    public HorizontalLayout newFieldsHorizontalLayout(String fieldsWidth) {
        HorizontalLayout layout = new HorizontalLayout();
        for (Field<?> field : getFields()) {
            if (consider(field)) {
                field.setWidth(fieldsWidth);
                layout.addComponent(field);
            }
        }
        return layout;
    }

    public final VerticalLayout newFieldsVerticalLayout() {
        return newFieldsVerticalLayout(fieldsWidth);
    }

    public VerticalLayout newFieldsVerticalLayout(String fieldsWidth) {
        VerticalLayout layout = new VerticalLayout();
        for (Field<?> field : getFields()) {
            if (consider(field)) {
                field.setWidth(fieldsWidth);
                layout.addComponent(field);
            }
        }
        return layout;
    }

    public final FormLayout newFieldsFormLayout() {
        return newFieldsFormLayout(fieldsWidth);
    }

    public FormLayout newFieldsFormLayout(String fieldsWidth) {
        FormLayout layout = new FormLayout();
        for (Field<?> field : getFields()) {
            if (consider(field)) {
                field.setWidth(fieldsWidth);
                layout.addComponent(field);
            }
        }
        return layout;
    }

    public final GridLayout newFieldsGridLayout(int columns) {
        return newFieldsGridLayout(columns, fieldsWidth);
    }

    public GridLayout newFieldsGridLayout(int columns, String fieldsWidth) {
        GridLayout layout = new GridLayout();
        // Fields fill cells left to right and wrap after the given column count; for example, 5
        // fields in 2 columns take 3 rows, with one cell used in the last row.
        layout.setColumns(columns);
        for (Field<?> field : getFields()) {
            if (consider(field)) {
                field.setWidth(fieldsWidth);
                layout.addComponent(field);
            }
        }
        return layout;
    }

    public final Panel newFieldsPanel(String caption) {
        return newFieldsPanel(caption, fieldsWidth);
    }

    public Panel newFieldsPanel(String caption, String fieldsWidth) {
        Panel panel = new Panel(caption);
        VerticalLayout content = new VerticalLayout();
        // Fields go into an inner vertical layout with margins, which becomes the panel's content.
        content.setMargin(true);
        panel.setContent(content);
        for (Field<?> field : getFields()) {
            if (consider(field)) {
                field.setWidth(fieldsWidth);
                content.addComponent(field);
            }
        }
        return panel;
    }
}
