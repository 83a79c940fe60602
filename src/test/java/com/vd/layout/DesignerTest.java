/*
 * Drives a Designer over a fresh project in each test, making the same calls its palette, property
 * form and dialogs make. It checks that the model tree, the tree widget, the Vaadin preview and
 * the stored project agree. Each test saves a uniquely named project before the Designer is built
 * and deletes it afterwards. Several tests inspect the generated code through the tab names of the
 * Code window.
 */
package com.vd.layout;

import static com.vd.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;
import com.vd.TestSupport;
import com.vd.core.model.MComponent;
import com.vd.core.model.MProject;
import com.vd.core.vaadin.VComponentDescriptor;
import com.vd.gen.VaadinComponents;
import com.vd.generator.ComponentImporterSE;
import com.vd.persistence.MStorage;

public class DesignerTest {

    /** Held here: Vaadin keeps the current session and UI only weakly. */
    private UI ui;
    private MProject project;
    private Designer designer;

    @BeforeClass
    public static void startMongo() {
        TestSupport.startMongo();
    }

    @Before
    public void openDesigner() {
        ui = TestSupport.currentUI();
        // The nano time suffix gives every test its own project name, so one test's stored project
        // never clashes with another's.
        project = new MProject("DesignerTest-" + System.nanoTime());
        project.getStorer().save();
        designer = new Designer(project);
    }

    @After
    public void deleteProject() {
        // Runs after each test, whether it passed or failed.
        MStorage.deleteProject(project);
    }

    private static VComponentDescriptor<?> descriptor(Class<?> type) {
        // Matches the exact component type, not a subtype; a type with no descriptor fails with
        // its class name.
        for (VComponentDescriptor<?> descriptor : VaadinComponents.getVaadinComponents()) {
            if (descriptor.getComponentType() == type) {
                return descriptor;
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    private static List<String> names(List<MComponent> components) {
        List<String> names = new ArrayList<>();
        for (MComponent component : components) {
            names.add(component.getName());
        }
        return names;
    }

    private static List<Component> children(HasComponents container) {
        List<Component> children = new ArrayList<>();
        // Copies the container's children in iteration order, so the lists can be compared with
        // equals.
        for (Iterator<Component> i = container.iterator(); i.hasNext();) {
            children.add(i.next());
        }
        return children;
    }

    private Window lastWindow() {
        return TestSupport.lastWindow(ui);
    }

    /** The tab captions of the Code window: the generated types. */
    private List<String> codeTabs() {
        // Opens a new Code window on each call and reads the TabSheet of the newest window.
        designer.code();
        TabSheet tabs = find(lastWindow(), TabSheet.class, null);
        List<String> captions = new ArrayList<>();
        for (int i = 0; i < tabs.getComponentCount(); i++) {
            captions.add(tabs.getTab(i).getCaption());
        }
        return captions;
    }

    /** A VerticalLayout prototype holding Button1, Button2 and TextField1, built by the palette. */
    private MComponent buildPrototype() {
        // The first add, with nothing selected, creates the root prototype.
        designer.add(descriptor(VerticalLayout.class));
        designer.add(descriptor(Button.class));
        // A button is selected now: the next components go to its container.
        designer.add(descriptor(Button.class));
        designer.add(descriptor(TextField.class));
        return designer.root;
    }

    @Test
    public void paletteBuildsPrototypeWithUniqueNamesInTreeAndPreview() {
        MComponent root = buildPrototype();

        // Names are numbered per type, so the two buttons become Button1 and Button2 while the
        // text field starts at TextField1.
        assertEquals("VL1", root.getName());
        assertTrue(project.getPrototypes().contains(root));
        assertEquals(Arrays.asList("Button1", "Button2", "TextField1"), names(root.getChildren()));
        // The tree widget's children must match the model's children in the same order.
        assertEquals(root.getChildren(), new ArrayList<>(designer.tree.getChildren(root)));
        List<Component> vaadinChildren = new ArrayList<>();
        for (MComponent child : root.getChildren()) {
            vaadinChildren.add(child.getVaadinComponent());
        }
        assertEquals(vaadinChildren, children((VerticalLayout) root.getVaadinComponent()));
        // The preview shows the root's own Vaadin component as its first child.
        assertSame(root.getVaadinComponent(), designer.preview.getComponent(0));
    }

    @Test
    public void captionEditedInFormShowsInPreviewAndSurvivesSaveAndReload() {
        designer.add(descriptor(VerticalLayout.class));
        designer.add(descriptor(Button.class));
        // After the add, the new button is the selection, so the form below edits it.
        MComponent button = designer.selected;

        find(designer.properties(), TextField.class, "Caption").setValue("Press me");
        // The edit reaches the Vaadin component at once, before any save.
        assertEquals("Press me", button.getVaadinComponent().getCaption());

        designer.save();
        MProject loaded = MStorage.loadProject(project.getName());
        // The project holds one prototype, so the first one loaded is the root built here.
        MComponent root = loaded.getPrototypes().iterator().next();
        assertEquals("Button1", root.getChildren().get(0).getName());
        assertEquals("Press me", root.getChildren().get(0).getVaadinComponent().getCaption());
    }

    @Test
    public void refactorTypeTurnsVerticalIntoHorizontalLayoutKeepingChildren() {
        MComponent root = buildPrototype();
        List<Component> before = children((VerticalLayout) root.getVaadinComponent());

        // Swaps the root's Vaadin type while keeping the same child instances and their order.
        designer.refactorType(root, descriptor(HorizontalLayout.class));

        assertTrue(root.getVaadinComponent() instanceof HorizontalLayout);
        assertEquals(before, children((HorizontalLayout) root.getVaadinComponent()));
        assertSame(root.getVaadinComponent(), designer.preview.getComponent(0));
        // A fresh MComponent read by its stored id shows the change is already persisted, with no
        // call to save.
        MComponent stored = new MComponent();
        stored.getStorer().load(root.getStoredId());
        assertTrue(stored.getVaadinComponent() instanceof HorizontalLayout);
        assertEquals(Arrays.asList("Button1", "Button2", "TextField1"), names(stored.getChildren()));
    }

    @Test
    public void removingNodeRemovesItFromTreeAndPreview() {
        MComponent root = buildPrototype();
        // buildPrototype leaves the last added TextField1 selected, so remove() acts on it.
        MComponent textField = designer.selected;

        designer.remove();

        assertFalse(designer.tree.containsId(textField));
        assertEquals(Arrays.asList("Button1", "Button2"), names(root.getChildren()));
        assertFalse(children((VerticalLayout) root.getVaadinComponent()).contains(textField.getVaadinComponent()));
        // After the removal, the parent becomes the selection.
        assertSame(root, designer.selected);
    }

    @Test
    public void newLayoutFollowsTheProjectDefaults() {
        designer.add(descriptor(VerticalLayout.class));
        designer.add(descriptor(HorizontalLayout.class));
        HorizontalLayout withDefaults = (HorizontalLayout) designer.selected.getVaadinComponent();
        // Defaults are read when a layout is added: the layout built before this change keeps its
        // full size and spacing.
        project.setDefaultFullSizeLayouts(false);
        project.setDefaultSpacingTrue(false);
        designer.add(descriptor(HorizontalLayout.class));
        HorizontalLayout without = (HorizontalLayout) designer.selected.getVaadinComponent();

        assertEquals(100, withDefaults.getHeight(), 0);
        assertTrue(withDefaults.isSpacing());
        // -1 is Vaadin's undefined size, the height a layout has without the full-size default.
        assertEquals(-1, without.getHeight(), 0);
        assertFalse(without.isSpacing());
    }

    @Test
    public void exportNamesGivenInTheDesignerNameTheGeneratedTypes() {
        designer.add(descriptor(VerticalLayout.class));
        // Opens the export dialog; its fields are found by caption in the newest window and
        // applied by its ok button.
        designer.export();
        find(lastWindow(), TextField.class, "Gen Package").setValue("com.shop");
        find(lastWindow(), TextField.class, "Gen Interface Name").setValue("Checkout");
        find(lastWindow(), TextField.class, "Gen Class Name").setValue("CheckoutView");
        find(lastWindow(), TextField.class, "Default Controller Name").setValue("CheckoutController");
        find(lastWindow(), Button.class, "ok").click();

        // Both the interface name and the class name entered show up as tabs of generated code.
        assertTrue(codeTabs().containsAll(Arrays.asList("Checkout", "CheckoutView")));
        // The default controller name reaches the root's Controller field.
        assertEquals("CheckoutController", find(designer.properties(), TextField.class, "Controller").getValue());
        designer.save();
        // The interface name is checked in a project reloaded after the save.
        assertEquals("Checkout", MStorage.loadProject(project.getName()).getPrototypes().iterator().next().getGenInterfaceName());
    }

    @Test
    public void callbackAddedInTheDesignerGivesItsControllerInterface() {
        designer.add(descriptor(VerticalLayout.class));
        designer.add(descriptor(Button.class));
        // Choosing a listener and a controller name, then adding a callback, makes that controller
        // a generated type.
        find(designer.properties(), ComboBox.class, "Listener").setValue("ClickListener");
        find(designer.properties(), TextField.class, "Controller").setValue("CheckoutController");
        find(designer.properties(), Button.class, "add callback").click();

        assertTrue(codeTabs().contains("CheckoutController"));
    }

    @Test
    public void referenceAddedSavedAndReloadedHoldsTheReferencedChildren() throws Exception {
        MProject library = new MProject("DesignerTest-library-" + System.nanoTime());
        // The library is marked referenceable and saved, then a Card prototype holding one
        // captioned button is imported into it.
        library.setReferenceable(true);
        library.getStorer().save();
        new ComponentImporterSE(library, new VerticalLayout(new Button("Title")), "Card").call();
        // Rebuilt so that this Designer is created after the library and its Card prototype exist.
        designer = new Designer(project);
        designer.add(descriptor(VerticalLayout.class));
        // The left panel offers the prototype as a button captioned with its name and its
        // project's name in brackets.
        find(designer.left(), Button.class, "Card (" + library.getName() + ")").click();
        designer.save();

        MComponent reference = MStorage.loadProject(project.getName()).getPrototypes().iterator().next().getChildren().get(0);
        // The library is deleted before the checks, so they read only what the reloaded reference
        // object already holds.
        MStorage.deleteProject(library);
        assertTrue(reference.isRefrenceRoot());
        assertEquals("Title", reference.getChildren().get(0).getVaadinComponent().getCaption());
    }
}
