/*
 * Helpers that let model tests build projects the way the designer builds them. A project gets
 * prototypes, each holding its own Vaadin component, and children are added to both the model tree
 * and the Vaadin tree at once. save writes the prototypes and then the project, and saveAndLoad
 * reads the project back by its name. Decorator lookups, stored CSS and stored table columns then
 * let a test check what came back.
 */
package com.vd.core.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mongodb.BasicDBObject;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.SingleComponentContainer;
import com.vaadin.ui.Table;
import com.vd.core.vaadin.VComponentDecorator;
import com.vd.core.vaadin.VComponentDescriptor;
import com.vd.gen.VaadinComponents;
import com.vd.persistence.MStorage;
import com.vd.runtime.tools.HashFactory;

/**
 * Builds, stores and loads projects the way the designer does.
 */
public final class Designs {

    /**
     * Searches the registered descriptors for one whose component type is exactly this class; a
     * subclass does not match, and no match throws IllegalArgumentException with the class name.
     */
    public static VComponentDescriptor<?> descriptor(Class<? extends Component> type) {
        for (VComponentDescriptor<?> descriptor : VaadinComponents.getVaadinComponents()) {
            if (descriptor.getComponentType() == type) {
                return descriptor;
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /**
     * A new project with a unique name, as the database is shared by all tests.
     */
    public static MProject project(String name) {
        // A random UUID suffix makes each name unique, which saveAndLoad needs as it loads by
        // name.
        return new MProject(name + "-" + UUID.randomUUID());
    }

    public static MComponent prototype(MProject project, Class<? extends Component> type, String name) {
        // A prototype takes a random id, while children take the next value of their parent's
        // max-id counter in child.
        MComponent prototype = component(descriptor(type), project, MComponent.newRandomId(), name);
        prototype.setPrototype(true);
        // Registering the prototype with the project is what makes save store it and makes
        // prototype(project, name) find it.
        project.getPrototypes().add(prototype);
        return prototype;
    }

    public static MComponent child(MComponent parent, Class<? extends Component> type, String name) {
        return add(parent, component(descriptor(type), parent.getProject(), parent.getMaxId().incrementAndGet(), name));
    }

    @SuppressWarnings("rawtypes")
    public static MComponent component(VComponentDescriptor descriptor, MProject project, int id, String name) {
        MComponent component = new MComponent(descriptor, id);
        component.setName(name);
        component.setProject(project);
        // The descriptor builds the live Vaadin component that add later places into its parent.
        component.setVaadinComponent(descriptor.newComponent());
        return component;
    }

    public static MComponent add(MComponent parent, MComponent child) {
        parent.addChild(child);
        // A multi-child container gets the child added; any other parent is treated as a
        // single-component container, whose content the child replaces.
        if (parent.getVaadinComponent() instanceof ComponentContainer) {
            ((ComponentContainer) parent.getVaadinComponent()).addComponent(child.getVaadinComponent());
        } else {
            ((SingleComponentContainer) parent.getVaadinComponent()).setContent(child.getVaadinComponent());
        }
        return child;
    }

    /**
     * Saves the prototypes, then the project, as the designer's Save does.
     */
    public static void save(MProject project) {
        for (MComponent prototype : project.getPrototypes()) {
            prototype.getStorer().save();
        }
        project.getStorer().save();
    }

    public static MProject saveAndLoad(MProject project) {
        save(project);
        // Reloads by name, so it returns the newly stored project only because names are unique.
        return MStorage.loadProject(project.getName());
    }

    public static MComponent prototype(MProject project, String name) {
        for (MComponent prototype : project.getPrototypes()) {
            if (name.equals(prototype.getName())) {
                return prototype;
            }
        }
        // The error lists the project's prototypes so a failing test shows what was loaded
        // instead.
        throw new AssertionError("no prototype " + name + " in " + project.getPrototypes());
    }

    @SuppressWarnings("unchecked")
    public static Set<VComponentDecorator> decorators(MComponent component) {
        return component.getDescriptor().getDecorators(component.getVaadinComponent());
    }

    public static <D extends VComponentDecorator> D decorator(MComponent component, Class<D> type) {
        for (VComponentDecorator decorator : decorators(component)) {
            if (type.isInstance(decorator)) {
                // The owner is set before the decorator is returned, so its reads, such as getCSS,
                // refer to this component.
                decorator.setOwner(component);
                return type.cast(decorator);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " for " + component);
    }

    /**
     * The root's CSS, as the CSS form stores it.
     */
    public static void css(MComponent root, String css) {
        // The document id is the root's stored id followed by -CSSDecorator; saving again for the
        // same root replaces the earlier CSS.
        MStorage.save("CSSDecorator", new BasicDBObject("_id", root.getStoredId() + "-CSSDecorator").append("content", css));
    }

    /**
     * A table column, as the table columns form stores it.
     */
    public static void column(MComponent table, String propertyId, String header) {
        // The table's key is an MD5 of three values, and each column's id is an MD5 of that key
        // and the property id, so a second call for the same table and property overwrites the
        // first.
        String tableId = HashFactory.MD5("TableDecorator", Table.class.getName(), table.getStoredId() + "-TableDecorator");
        MStorage.save("TableDecoratorColumns", new BasicDBObject("_id", HashFactory.MD5(tableId, propertyId)).append("tableId", tableId)
                .append("index", 0).append("propertyId", propertyId).append("header", header).append("type", String.class.getName())
                .append("align", "LEFT").append("expandRatio", -1d));
    }

    /**
     * Keeps the list's order, so tests can compare names against an expected sequence.
     */
    public static List<String> names(List<MComponent> components) {
        List<String> names = new ArrayList<String>();
        for (MComponent component : components) {
            names.add(component.getName());
        }
        return names;
    }

    private Designs() {
    }
}
