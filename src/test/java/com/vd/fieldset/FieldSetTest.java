/*
 * Drives an EFieldSet prototype through its own menus, popups and buttons, finding each control by
 * caption or tooltip. It then checks the resulting model, its round trip through storage,
 * importing fields from an entity, the generated jar and a linked table's save callbacks. Each
 * test gets a fresh project and prototype from newPrototype, and deleteProject removes the project
 * afterwards. The helpers menu, set and click all search screen(), which is the newest window or
 * else the field set itself, so a step that opens a popup must come before the steps that fill it.
 * describe flattens a field set into one string, so the edited and the reloaded versions compare
 * directly.
 */
package com.vd.fieldset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.vaadin.data.Validator;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.UI;
import com.vaadin.ui.Window;
import com.vd.TestSupport;
import com.vd.core.model.MComponent;
import com.vd.core.model.MProject;
import com.vd.core.vaadin.VComponentDescriptor;
import com.vd.fieldset.entities.Customer;
import com.vd.fieldset.export.FSActions;
import com.vd.fieldset.export.FSLinkedController;
import com.vd.fieldset.fields.EntityTypesLoader;
import com.vd.gen.VaadinComponents;
import com.vd.generator.JarGenerator;
import com.vd.persistence.MStorage;
import com.vd.runtime.components.ETable;
import com.vd.runtime.components.ETableRow;

/**
 * A field set built through its own tabs and popups, as the user does in the designer.
 */
public class FieldSetTest {

    /** Held here: Vaadin keeps the current session and UI only weakly. */
    private UI ui;
    private MProject project;
    /**
     * The component model of the field set under test; its Vaadin component is fs.
     */
    private MComponent prototype;
    /**
     * The live editor that the helpers search whenever no window is open.
     */
    private EFieldSet fs;

    /**
     * Mongo is started once for the class. Entity types are loaded only when none are loaded yet,
     * so the startup is not repeated if another class already ran it.
     */
    @BeforeClass
    public static void startMongo() throws Exception {
        TestSupport.startMongo();
        if (!EntityTypesLoader.hasEntityTypes()) {
            new EntityTypesLoader().startup();
        }
    }

    /** A new EFieldSet prototype, as the designer's palette makes it. */
    @Before
    public void newPrototype() {
        ui = TestSupport.currentUI();
        // The nanoTime suffix gives each test's stored project a name of its own.
        project = new MProject("FieldSetTest-" + System.nanoTime());
        project.setDefaultPackage("com.example.fs");
        project.getStorer().save();
        // Keeps the descriptor whose component type is exactly EFieldSet; if several match, the
        // last one wins. If none matches, prototype stays null and the next line throws.
        for (VComponentDescriptor<?> descriptor : VaadinComponents.getVaadinComponents()) {
            if (descriptor.getComponentType() == EFieldSet.class) {
                prototype = new MComponent(descriptor);
            }
        }
        prototype.setProject(project);
        // The component is created from the descriptor and attached before the generation
        // settings, and fs is taken from it at the end, so the tests edit the very object the
        // model stores.
        prototype.setVaadinComponent(prototype.getDescriptor().newComponent());
        prototype.setPrototype(true);
        prototype.setName("People");
        prototype.setGenPackage(project.getDefaultPackage());
        prototype.setGenInterfaceName("People");
        prototype.setGenClassName("PeopleBase");
        project.getPrototypes().add(prototype);
        fs = (EFieldSet) prototype.getVaadinComponent();
    }

    @After
    public void deleteProject() {
        MStorage.deleteProject(project);
    }

    @Test
    public void fieldsFormAndTableEditedInTheTabsAreSavedAndLoadedBack() {
        // "Add Field" opens a popup. Because screen() returns the newest window, the set and click
        // calls after it act on that popup.
        menu("Add Field");
        set("Name", "first name");
        set("Type", String.class);
        click("save");
        menu("Add Field");
        set("Name", "age");
        set("Type", Integer.class);
        click("save");

        menu("Add Form");
        set("Name", "person");
        set("Buffered", true);
        click("save");
        // A two-step path: the menu item, then its child. The name typed as "first name" shows up
        // here and in the expected text as FirstName.
        menu("Add Field to 'Person' Form...", "FirstName");
        set("Caption", "First name");
        click("save");

        menu("Add Table");
        set("Name", "people");
        set("Selectable", true);
        click("save");
        // The "ADD ALL" child puts every field into the table, giving the columns FirstName and
        // Age.
        menu("Add Field to 'People' Table...", "ADD ALL");

        String expected = describe(fs);
        // The sort orders 1 and 2 follow the order in which the fields were added. Form and table
        // flags reflect the Buffered and Selectable values set above.
        assertEquals("fields [FirstName String 1, Age Integer 2] forms [Person true [FirstName First name TextField]]"
                + " tables [People true [FirstName, Age]]", expected);
        // Both the prototype and the project are saved before the project is reloaded by name.
        prototype.getStorer().save();
        project.getStorer().save();

        MProject loaded = MStorage.loadProject(project.getName());
        // newPrototype gave the project one prototype, so the first reloaded prototype is the
        // field set.
        MComponent reopened = loaded.getPrototypes().iterator().next();
        assertEquals(expected, describe((EFieldSet) reopened.getVaadinComponent()));
    }

    @Test
    public void importFieldsTakesTheEntityColumnsAndRelationsButNoTakenName() {
        menu("Add Field");
        set("Name", "first name");
        click("save");
        // FirstName already exists. The expected list holds only one FirstName, whose entity type
        // is null, so the imported column with that name is dropped.
        importCustomer();

        List<String> fields = new ArrayList<>();
        for (FSField<?> f : fs.getFields()) {
            // Renders each field as name, type, description and entity type, with collections
            // written as Collection<Element>. For example, getChildren becomes "Children
            // List<Customer> null" followed by the entity class name.
            fields.add(f.getName() + " " + (f.isCollection() ? f.getCollectionType().getSimpleName() + "<" : "")
                    + f.getType().getSimpleName() + (f.isCollection() ? ">" : "") + " " + f.getDescription()
                    + " " + f.getEntityType());
        }
        // Sorted so the comparison does not depend on import order.
        Collections.sort(fields);
        // The leading space separates the entity class name from the description it follows.
        String entity = " " + Customer.class.getName();
        assertEquals(Arrays.asList("Children List<Customer> null" + entity, "CustomerId Long Primary Key" + entity,
                "FirstName String null null", "ParentId Customer null" + entity), fields);
    }

    @Test
    public void generatedJarHoldsTheFieldSetClasses() throws Exception {
        // Imported first so that "ADD ALL" on the form has the entity's fields to add.
        importCustomer();
        menu("Add Form");
        set("Name", "customer");
        click("save");
        menu("Add Field to 'Customer' Form...", "ADD ALL");
        // The form row's own action button in the forms list.
        find((HasComponents) fs.getForms().iterator().next().getActions(), Button.class, "create linked Table").click();

        // Its classes refer to the user's entity, which the compiler finds where the import found it.
        File jar = new JarGenerator(project.getPrototypes(), project.getJarName(), null,
                project.getComplianceLevel()).generateJar();
        List<String> classes = new ArrayList<>();
        try (JarFile file = new JarFile(jar)) {
            for (JarEntry entry : Collections.list(file.entries())) {
                if (entry.getName().endsWith(".class")) {
                    // Strips the digits just before ".class". For example, a table class named
                    // after its form plus a numeric suffix compares as TableCustomer.class.
                    classes.add(entry.getName().replaceAll("[0-9]+\\.class$", ".class"));
                }
            }
        } finally {
            // The jar is removed even when reading it fails.
            jar.delete();
        }
        Collections.sort(classes);
        // The linked table is named after its form and the time it was made.
        assertEquals(Arrays.asList("com/example/fs/Bean.class", "com/example/fs/BeanFieldGroupCustomer.class",
                "com/example/fs/TableCustomer.class"), classes);
    }

    /** A row of a linked table, like the generated beans. */
    public static class Person implements ETableRow {
        /**
         * A new row starts with a non-empty name.
         */
        private String name = "Ann";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public Object getItemId() {
            // The row object serves as its own item id.
            return this;
        }
    }

    @Test
    public void linkedTableSavesAnEditedRowOnlyWhenTheCallbacksAcceptIt() {
        final List<String> saved = new ArrayList<>();
        // validate rejects an empty name with InvalidValueException, and onSave records each
        // accepted name. The size of saved therefore counts the saves that got through.
        FSActions<Person> callbacks = new FSActions<Person>() {
            @Override
            public void validate(Person item) {
                if (item.getName().isEmpty()) {
                    throw new Validator.InvalidValueException("a name is needed");
                }
            }

            @Override
            public void onSave(Person item) {
                saved.add(item.getName());
            }

            @Override
            public void onDelete(Person item) {
            }

            @Override
            public Collection<Person> load() {
                return new ArrayList<>();
            }
        };
        // The table stub builds, for any row, a group bound only to the "name" property under the
        // caption "Name". refresh does nothing.
        ELinkedTable<Person> table = new ELinkedTable<Person>() {
            @Override
            public FieldSetGroup<Person> getFieldSetGroup(Person row) {
                FieldSetGroup<Person> group = new FieldSetGroup<Person>(Person.class) {
                };
                group.setItemDataSource(row);
                group.buildAndBind("Name", "name");
                return group;
            }

            @Override
            public void refresh() {
            }
        };
        // The first action button for a new Person is clicked. The following set and click calls
        // look in the newest window, else the field set.
        HorizontalLayout actions = (HorizontalLayout) new FSLinkedController<Person>(table, callbacks).getTableActions(new Person());
        ((Button) actions.getComponent(0)).click();

        set("Name", "");
        click("save");
        // The empty name fails validation, so nothing is recorded. The Name field is still found
        // afterwards for the second attempt.
        assertEquals(0, saved.size());
        set("Name", "Bob");
        click("save");
        assertEquals(Arrays.asList("Bob"), saved);
    }

    /**
     * Filters the search by Customer's Package object, searches, and selects the row whose
     * "fullName" equals Customer's class name. If several rows match, the last setValue wins; if
     * none matches, nothing is selected before confirming.
     */
    private void importCustomer() {
        menu("Import Fields");
        set("Package Filter", Customer.class.getPackage());
        click("search");
        ETable<?> entities = find(screen(), ETable.class, "@Entity Types");
        for (Object row : entities.getItemIds()) {
            if (Customer.class.getName().equals(entities.getContainerProperty(row, "fullName").getValue())) {
                entities.setValue(row);
            }
        }
        click("Confirm Selection");
    }

    /**
     * Builds one line per kind. Fields read like "FirstName String 1" (name, simple type, sort
     * order). Forms read as name, buffered flag and each field's name, caption and Vaadin field
     * type. Tables read as name, selectable flag and column names.
     */
    private static String describe(EFieldSet fs) {
        List<String> fields = new ArrayList<>();
        for (FSField<?> f : fs.getFields()) {
            fields.add(f.getName() + " " + f.getType().getSimpleName() + " " + f.getSortOrder());
        }
        List<String> forms = new ArrayList<>();
        for (FSForm form : fs.getForms()) {
            List<String> formFields = new ArrayList<>();
            for (FSFormField f : form.getFields()) {
                formFields.add(f.getName() + " " + f.getCaption() + " " + f.getFieldType().getVaadinFieldType().getSimpleName());
            }
            forms.add(form.getName() + " " + form.isBuffered() + " " + formFields);
        }
        List<String> tables = new ArrayList<>();
        for (FSTable table : fs.getTables()) {
            List<String> columns = new ArrayList<>();
            for (FSTableField f : table.getFields()) {
                columns.add(f.getName());
            }
            tables.add(table.getName() + " " + table.isSelectable() + " " + columns);
        }
        return "fields " + fields + " forms " + forms + " tables " + tables;
    }

    /** The open popup, else the field set's editor. */
    private HasComponents screen() {
        // Takes the last window in the UI's iteration order as the open popup; when there are no
        // windows, the field set is searched.
        List<Window> windows = new ArrayList<>(ui.getWindows());
        return windows.isEmpty() ? fs : windows.get(windows.size() - 1);
    }

    /** The first component of the type whose caption (or tooltip) is the given text. */
    private static <T extends Component> T find(HasComponents root, Class<T> type, String caption) {
        // A depth-first search in child order: each component is tested before its descendants,
        // and the first match is returned. null comes back when nothing matches, which the callers
        // assert against.
        for (Component c : root) {
            if (type.isInstance(c) && (caption.equals(c.getCaption())
                    || caption.equals(((AbstractComponent) c).getDescription()))) {
                return type.cast(c);
            }
            // Containers are searched even when they are of the wanted type but carry a different
            // caption.
            if (c instanceof HasComponents) {
                T found = find((HasComponents) c, type, caption);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void set(String caption, Object value) {
        // Raw AbstractField, so the value is not type-checked here and must suit the field, for
        // example a Class for "Type" or a Boolean for "Buffered".
        AbstractField<Object> field = find(screen(), AbstractField.class, caption);
        // The caption is the failure message, so a failed lookup names the missing control.
        assertNotNull(caption, field);
        field.setValue(value);
    }

    private void click(String caption) {
        Button button = find(screen(), Button.class, caption);
        assertNotNull(caption, button);
        button.click();
    }

    /** Selects a menu item of the visible tab (or a popup), by the path of its texts. */
    private void menu(String... path) {
        // Only the top-level items of each MenuBar under the screen are collected; later steps
        // descend through children.
        List<MenuBar.MenuItem> items = new ArrayList<>();
        collectMenus(screen(), items);
        MenuBar.MenuItem item = null;
        // At each step, the last visible and enabled item with that text wins. A null children
        // list becomes empty, so a step past a leaf fails the assertion.
        for (String text : path) {
            item = null;
            for (MenuBar.MenuItem candidate : items) {
                if (text.equals(candidate.getText()) && candidate.isVisible() && candidate.isEnabled()) {
                    item = candidate;
                }
            }
            assertNotNull(text + " in " + Arrays.asList(path), item);
            items = item.getChildren() != null ? item.getChildren() : new ArrayList<MenuBar.MenuItem>();
        }
        // Runs the item's command directly, as choosing it in the menu would.
        item.getCommand().menuSelected(item);
    }

    /**
     * Stops at each MenuBar and takes its top items; any other container is searched recursively.
     */
    private static void collectMenus(HasComponents root, List<MenuBar.MenuItem> items) {
        for (Component c : root) {
            if (c instanceof MenuBar) {
                items.addAll(((MenuBar) c).getItems());
            } else if (c instanceof HasComponents) {
                collectMenus((HasComponents) c, items);
            }
        }
    }
}
