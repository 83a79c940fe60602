package com.vd.core.model;

import static com.vd.core.model.Designs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.vaadin.server.FontAwesome;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vd.TestSupport;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.MComponentDecorator;
import com.vd.core.vaadin.VClonableDecorator;
import com.vd.core.vaadin.VComponentDecorator;
import com.vd.core.vaadin.VComponentDescriptor;
import com.vd.core.vaadin.decorators.CSSDecorator;
import com.vd.fieldset.EFieldSet;
import com.vd.listeners.MListenerDescriptor;
import com.vd.persistence.MStorableFactoryMDB;
import com.vd.persistence.MStorage;

/**
 * The model jobs of the designer, each saved and loaded back through MStorage as the designer does.
 */
public class ModelJobsTest {

    /**
     * Collects each project a test makes, so deleteProjects can remove them even when a test fails
     * before its end.
     */
    private static final List<MProject> CREATED = new ArrayList<MProject>();

    /**
     * Hides the statically imported Designs.project so that every project used in this class is
     * recorded.
     */
    private static MProject project(String name) {
        MProject project = Designs.project(name);
        CREATED.add(project);
        return project;
    }

    @BeforeClass
    public static void mongo() {
        TestSupport.startMongo();
    }

    @AfterClass
    public static void deleteProjects() {
        for (MProject project : CREATED) {
            MStorage.deleteProject(project);
        }
    }

    @Test
    public void projectWithListenerStateAndLayerRoundTrip() {
        MProject project = project("ModelJobs");
        MComponent main = prototype(project, VerticalLayout.class, "Main");
        css(main, ".main { color: red; }");
        MComponent save = child(main, Button.class, "Save");
        save.getVaadinComponent().setCaption("Save it");
        save.getVaadinComponent().setWidth("120px");
        MComponent name = child(main, TextField.class, "Name");
        prototype(project, EFieldSet.class, "Fields");

        MListenerDescriptor click = null;
        // If several listeners were named ClickListener, the loop keeps the last one.
        for (MListenerDescriptor descriptor : save.getAvailableListeners(save.getVaadinComponent())) {
            if (descriptor.getName().equals("ClickListener")) {
                click = descriptor;
            }
        }
        assertNotNull(click);
        MListener listener = new MListener();
        listener.setName(click.getName());
        listener.setControllerName("MainController");
        save.getListeners().add(listener);

        // The state Mode gets one value, EDIT, and the Name field gets a layer keyed by that
        // value; the test later checks the layer's caption, style and required flag after the
        // reload.
        MState mode = project.newState("Mode", "editing or viewing");
        MStateValue edit = new MStateValueImpl(mode, UUID.randomUUID().toString(), "EDIT", "editing");
        mode.addValue(edit);
        name.getLayers().put(edit, new MComponentStateImpl(UUID.randomUUID().toString(), edit, true, true, "Edit name", false, true, true,
                "editing", null));

        MProject loaded = saveAndLoad(project);

        // The prototypes were added as Main then Fields, but come back as Fields then Main.
        assertEquals(Arrays.asList("Fields", "Main"), names(new ArrayList<MComponent>(loaded.getPrototypes())));
        assertTrue(prototype(loaded, "Fields").getVaadinComponent() instanceof EFieldSet);
        MComponent loadedMain = prototype(loaded, "Main");
        assertEquals(Arrays.asList("Save", "Name"), names(loadedMain.getChildren()));
        assertEquals(".main { color: red; }", decorator(loadedMain, CSSDecorator.class).getCSS());
        MComponent loadedSave = loadedMain.getChildren().get(0);
        assertTrue(loadedSave.getVaadinComponent() instanceof Button);
        // The loaded child's component must be the same instance the loaded layout holds at index
        // 0, so the model and the Vaadin tree stay linked after loading.
        assertSame(loadedSave.getVaadinComponent(), ((VerticalLayout) loadedMain.getVaadinComponent()).getComponent(0));
        assertEquals("Save it", loadedSave.getVaadinComponent().getCaption());
        // Width 120px must come back as 120 in pixel units, checked with no tolerance.
        assertEquals(120f, loadedSave.getVaadinComponent().getWidth(), 0f);
        assertEquals(Sizeable.Unit.PIXELS, loadedSave.getVaadinComponent().getWidthUnits());

        MListener loadedListener = loadedSave.getListeners().iterator().next();
        assertEquals("ClickListener", loadedListener.getName());
        assertEquals("MainController", loadedListener.getControllerName());

        MState loadedMode = loaded.getStateByName("Mode");
        assertEquals("editing or viewing", loadedMode.getDescription());
        MStateValue loadedEdit = loadedMode.getValues().iterator().next();
        assertEquals("EDIT", loadedEdit.getName());
        // The layer is looked up with the loaded state value, so the loaded layers map must be
        // keyed by that object.
        MComponentState layer = loadedMain.getChildren().get(1).getLayers().get(loadedEdit);
        assertEquals("Edit name", layer.getCaption());
        assertEquals("editing", layer.getStyle());
        assertTrue(layer.isRequired());
    }

    @Test
    public void cloneCarriesExternalData() {
        MProject project = project("ModelJobsClone");
        MComponent original = prototype(project, Table.class, "Original");
        css(original, ".t { margin: 0; }");
        column(original, "name", "Name");
        MComponent clone = prototype(project, Table.class, "Clone");

        // Each clonable decorator reads its stored data while its owner is the original, then is
        // pointed at the clone and writes the data under the clone's id; swapping the two setOwner
        // calls would copy nothing.
        for (VComponentDecorator decorator : decorators(original)) {
            if (decorator instanceof VClonableDecorator) {
                decorator.setOwner(original);
                ((VClonableDecorator) decorator).prepareClone();
                decorator.setOwner(clone);
                ((VClonableDecorator) decorator).saveExternalData();
            }
        }

        MComponent loaded = prototype(saveAndLoad(project), "Clone");
        assertEquals(".t { margin: 0; }", decorator(loaded, CSSDecorator.class).getCSS());
        // The column header added for the original must appear on the clone's loaded table.
        assertEquals("Name", ((Table) loaded.getVaadinComponent()).getColumnHeader("name"));
    }

    @Test
    public void menuItemsWithoutIconOrWithACommaRoundTrip() {
        MProject project = project("ModelJobsMenu");
        MenuBar menu = (MenuBar) child(prototype(project, VerticalLayout.class, "Main"), MenuBar.class, "Menu").getVaadinComponent();
        // The first item has no icon and the second has a comma in its text; both must survive the
        // reload with text, count and icon intact.
        menu.addItem("Open", null);
        menu.addItem("Save, close", FontAwesome.SAVE, null);

        MenuBar loaded = (MenuBar) prototype(saveAndLoad(project), "Main").getChildren().get(0).getVaadinComponent();
        assertEquals(2, loaded.getItems().size());
        assertEquals("Open", loaded.getItems().get(0).getText());
        assertEquals("Save, close", loaded.getItems().get(1).getText());
        assertSame(FontAwesome.SAVE, loaded.getItems().get(1).getIcon());
    }

    @Test
    public void prototypeThatFailsToLoadOnceIsLoadedAgainOnceRepaired() {
        MProject project = project("ModelJobsFailing");
        String id = prototype(project, VerticalLayout.class, "Main").getStoredId();
        save(project);
        // A date field holding text makes this one prototype's load throw.
        MStorage.save("MComponents", MStorage.load("MComponents", id).append("created", "today"));
        // The project still loads, just without the broken prototype, rather than the whole load
        // failing.
        assertEquals(0, MStorage.loadProject(project.getName()).getPrototypes().size());

        // Clearing the bad value lets the next load return Main, so one failed load does not keep
        // the prototype out later.
        MStorage.save("MComponents", MStorage.load("MComponents", id).append("created", null));
        assertEquals(Arrays.asList("Main"), names(new ArrayList<MComponent>(MStorage.loadProject(project.getName()).getPrototypes())));
    }

    @Test
    public void codeSnippets() {
        MProject project = project("ModelJobsSnippets");
        // Removing the Popup Panel entry from the generated names means the generated Popup Panel
        // snippet below is expected not to come back after the reload.
        project.getGeneratedCodeSnippetNames().remove(MCodeSnippet.MAPPING.get("Popup Panel"));
        save(project);
        MCodeSnippet own = snippet(project, "Mine", false);
        MCodeSnippet usage = snippet(project, "Basic Usage of Main", true);
        snippet(project, "Popup Panel of Main", true);
        MStorableFactoryMDB.saveCodeSnippets(project);

        MProject loaded = MStorage.loadProject(project.getName());
        // Only the usage snippet and the own one come back, and in that order, not the order they
        // were added.
        assertEquals(Arrays.asList(usage.getName(), own.getName()), snippetNames(loaded));
        assertEquals("code of Mine", snippetCode(loaded, "Mine"));

        // Deleting the snippets and reloading leaves only the non-generated one, so the delete
        // call removes generated snippets alone.
        MStorableFactoryMDB.deleteCodeSnippets(loaded);
        loaded.reloadCodeSnippets();
        assertEquals(Arrays.asList(own.getName()), snippetNames(loaded));

        // A new snippet given the stored id of Mine replaces that stored snippet when saved, so
        // the reload shows the changed code.
        MCodeSnippet edited = snippet(loaded, "Mine", false);
        edited.setId(own.getId());
        edited.setCode("changed");
        MStorableFactoryMDB.save(loaded, edited);
        loaded.reloadCodeSnippets();
        assertEquals("changed", snippetCode(loaded, "Mine"));
    }

    /**
     * Adds the snippet to the project's list, which saveCodeSnippets then writes.
     */
    private static MCodeSnippet snippet(MProject project, String name, boolean generated) {
        MCodeSnippet snippet = new MCodeSnippet(project);
        snippet.setName(name);
        snippet.setGenerated(generated);
        snippet.setDescription("about " + name);
        snippet.setCode("code of " + name);
        project.getCodeSnippets().add(snippet);
        return snippet;
    }

    private static List<String> snippetNames(MProject project) {
        List<String> names = new ArrayList<String>();
        for (MCodeSnippet snippet : project.getCodeSnippets()) {
            names.add(snippet.getName());
        }
        return names;
    }

    private static String snippetCode(MProject project, String name) {
        for (MCodeSnippet snippet : project.getCodeSnippets()) {
            if (snippet.getName().equals(name)) {
                return snippet.getCode();
            }
        }
        return null;
    }

    @Test
    public void lockingCascadesAndIsStored() {
        // Sets up a current session and UI, which the decorator form below runs under.
        TestSupport.currentUI();
        MProject project = project("ModelJobsLocking");
        project.setLocked(true);
        project.setPassword("secret");
        MComponent root = prototype(project, VerticalLayout.class, "Locked");
        MComponent row = child(root, HorizontalLayout.class, "Row");
        child(row, Button.class, "Ok");

        VerticalLayout form = new VerticalLayout();
        // Builds the root's form into a throwaway layout, and the no-op callbacks absorb the
        // designer updates the form asks for.
        new MComponentDecorator(root).addFormComponents(form, false, CALLBACKS);
        // Ticking Locked only on the root must lock all three components after the reload: root,
        // Row and Ok.
        checkBox(form, "Locked").setValue(true);

        MProject loaded = saveAndLoad(project);
        assertTrue(loaded.isLocked());
        assertEquals("secret", loaded.getPassword());
        MComponent loadedRoot = prototype(loaded, "Locked");
        for (MComponent component : loadedRoot.getAllDescendantsOrSelf()) {
            assertTrue(component.getName(), component.isLocked());
        }
        assertEquals(3, loadedRoot.getAllDescendantsOrSelf().size());
    }

    /**
     * Depth-first search matching both type and caption, with the same order as TestSupport.find,
     * returning null when nothing matches.
     */
    private static CheckBox checkBox(HasComponents container, String caption) {
        Iterator<Component> components = container.iterator();
        while (components.hasNext()) {
            Component component = components.next();
            if (component instanceof CheckBox && caption.equals(component.getCaption())) {
                return (CheckBox) component;
            }
            if (component instanceof HasComponents) {
                CheckBox found = checkBox((HasComponents) component, caption);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Every callback does nothing, as the test has no designer tree, properties or preview to
     * update.
     */
    private static final DesignerCallbacks CALLBACKS = new DesignerCallbacks() {
        @Override
        public void updateTreeNodeCaption(String caption) {
        }

        @Override
        public void refresh() {
        }

        @Override
        public void refreshProperties() {
        }

        @Override
        public void refreshPreviewComponents() {
        }

        @Override
        public void refactorType(MComponent component, VComponentDescriptor<?> refactoringDescriptor) {
        }
    };
}
