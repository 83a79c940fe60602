/*
 * Builds one shared project once in @BeforeClass through the Designs helpers and model setters: a
 * footer prototype, a main view that references it, listeners, a state with a layer, a
 * container-form decorator and an EFieldSet prototype. The tests then check what generation makes
 * of it. They generate sources and jars through CodeGeneratorSE and JarGenerator, import a
 * component tree, and use a broken export name. Every project made by project() is recorded in
 * CREATED and deleted in @AfterClass. Temporary source directories and jars are removed in finally
 * blocks.
 */
package com.vd.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import static com.vd.core.model.Designs.add;
import static com.vd.core.model.Designs.child;
import static com.vd.core.model.Designs.column;
import static com.vd.core.model.Designs.component;
import static com.vd.core.model.Designs.decorator;
import static com.vd.core.model.Designs.descriptor;
import static com.vd.core.model.Designs.names;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cc.jcg.MAnnotation;
import com.cc.jcg.MClass;
import com.cc.jcg.MEnum;
import com.cc.jcg.MGeneratedCodeListener;
import com.cc.jcg.MInterface;
import com.cc.jcg.MJavaFile;
import com.vaadin.server.FontAwesome;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Link;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.Panel;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vd.TestSupport;
import com.vd.core.model.Designs;
import com.vd.core.model.MCodeSnippet;
import com.vd.core.model.MComponent;
import com.vd.core.model.MComponentStateImpl;
import com.vd.core.model.MListener;
import com.vd.core.model.MProject;
import com.vd.core.model.MState;
import com.vd.core.model.MStateValue;
import com.vd.core.model.MStateValueImpl;
import com.vd.core.vaadin.VComponentDescriptorPrototypeRef;
import com.vd.core.vaadin.decorators.ComponentDecorator;
import com.vd.fieldset.EFieldSet;
import com.vd.fieldset.FSForm;
import com.vd.fieldset.FSTable;
import com.vd.fieldset.impl.FSFieldImpl;
import com.vd.persistence.MStorage;

/**
 * Code generation and jars end to end, for a project built through the model as the designer does.
 */
public class GenerationTest {

    /**
     * Every project created through project(), including those made inside tests, so
     * deleteProjects removes them all.
     */
    private static final List<MProject> CREATED = new ArrayList<MProject>();
    private static MProject project;

    @BeforeClass
    public static void buildProject() throws Exception {
        TestSupport.startMongo();
        project = project("Generation");
        project.setDefaultPackage("com.example.gen");
        project.setGenerateSimpleCallbacks(false);
        project.setPassCallbackEvents(true);
        project.setGenerateControllerGetters(true);
        // Expected back verbatim, after trimming, in the generated style.css.
        project.setCss(".checkout-total { font-weight: bold; }");

        // Saved on its own before main refers to it, since the reference below copies the footer's
        // stored id.
        MComponent footer = prototype(project, HorizontalLayout.class, "Footer", "Footer");
        child(footer, Label.class, "Copyright").getVaadinComponent().setCaption("(c) 2024 \"Shop\"");
        footer.setForceAbstract(true);
        footer.getStorer().save();

        // prototype() turns "Main" and "MainView" into the package com.example.gen.main, the
        // interface MainView and the class MainViewBase, matching the jar entries checked later.
        MComponent main = prototype(project, VerticalLayout.class, "Main", "MainView");
        MComponent bar = child(main, HorizontalLayout.class, "Bar");
        MComponent save = child(bar, Button.class, "Save");
        save.getVaadinComponent().setIcon(FontAwesome.SAVE);
        child(bar, Button.class, "Cancel");
        child(bar, Link.class, "Home");
        child(bar, Link.class, "Help");
        ((MenuBar) child(main, MenuBar.class, "Menu").getVaadinComponent()).addItem("Open", FontAwesome.FOLDER_OPEN, null);
        MComponent person = child(main, FormLayout.class, "Person");
        MComponent name = child(person, TextField.class, "Name");
        child(person, DateField.class, "Birthday");
        child(person, CheckBox.class, "Active");
        child(person, ComboBox.class, "Country");
        ((Label) child(child(main, Panel.class, "Box"), Label.class, "Note").getVaadinComponent()).setValue("C:\\Users");
        column(child(main, Table.class, "Orders"), "number", "Number");
        // The reference takes the next id from main's counter before being added under main.
        MComponent reference = component(new VComponentDescriptorPrototypeRef(footer), project, main.getMaxId().incrementAndGet(), "Bottom");
        reference.setPrototype(true);
        reference.setRefStoredId(footer.getStoredId());
        add(main, reference);

        // Both listeners name MainController; the jar test expects main/controllers/MainController
        // and MainControllerBase from them.
        MListener click = new MListener();
        click.setName("ClickListener");
        click.setControllerName("MainController");
        save.getListeners().add(click);
        MListener change = new MListener();
        change.setName("ValueChangeListener");
        change.setControllerName("MainController");
        name.getListeners().add(change);

        // A state with the values EDIT and VIEW, expected as main/Mode. The Name field then gets a
        // layer for EDIT.
        MState mode = project.newState("Mode", "viewing or editing");
        MStateValue edit = new MStateValueImpl(mode, UUID.randomUUID().toString(), "EDIT", "editing");
        mode.addValue(edit);
        mode.addValue(new MStateValueImpl(mode, UUID.randomUUID().toString(), "VIEW", "viewing"));
        name.getLayers().put(edit, new MComponentStateImpl(UUID.randomUUID().toString(), edit, true, true, "Your name", false, true, true, null, "onEditName"));

        // Asks for a container form named PersonForm, expected as forms/PersonForm and
        // forms/PersonFormBean and as the snippet "Container Form PersonForm".
        ComponentDecorator form = decorator(person, ComponentDecorator.class);
        form.setGenerateContainerForm(true);
        form.setContainerFormName("PersonForm");

        // A field set with the bean name Person and the fields firstName and age, each placed in a
        // form and a table. These are expected as people/Person, people/BeanFieldGroupPerson and
        // people/TablePeople.
        MComponent people = prototype(project, EFieldSet.class, "People", "People");
        EFieldSet fs = (EFieldSet) people.getVaadinComponent();
        fs.getConfiguration().setBeanName("Person");
        FSFieldImpl first = field(fs, "firstName", String.class);
        FSFieldImpl age = field(fs, "age", Integer.class);
        FSForm personForm = fs.newForm("Person");
        personForm.add(personForm.newField(first));
        personForm.add(personForm.newField(age));
        fs.add(personForm);
        FSTable peopleTable = fs.newTable("People");
        peopleTable.add(peopleTable.newField(first));
        peopleTable.add(peopleTable.newField(age));
        fs.add(peopleTable);

        // The footer was saved earlier; the remaining prototypes and the project are saved here.
        main.getStorer().save();
        people.getStorer().save();
        project.getStorer().save();
    }

    @AfterClass
    public static void deleteProjects() {
        for (MProject created : CREATED) {
            MStorage.deleteProject(created);
        }
    }

    @Test
    public void storedProjectGivesJarOfCompiledClasses() throws Exception {
        // Reloads the project from storage by name, passing the path held in the javade.properties
        // system property.
        MProject loaded = CodeGeneratorSE.loadProject(project.getName(), System.getProperty("javade.properties"));
        File srcDir = tempDir();
        // The jar sits beside the source directory under the same name plus ".jar".
        File jar = new File(srcDir.getParentFile(), srcDir.getName() + ".jar");
        try {
            // call returns the jar it wrote. setDeleteSrcDir(false) keeps the sources so
            // MainViewBase.java can be checked below.
            assertEquals(jar, new CodeGeneratorSE(loaded, srcDir, jar).setDeleteSrcDir(false).call());
            Set<String> entries = new HashSet<String>();
            try (ZipFile zip = new ZipFile(jar)) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    entries.add(entry.getName());
                }
            }
            // Each name is checked as a class under com/example/gen.
            for (String type : Arrays.asList("main/MainView", "main/MainViewBase", "main/controllers/MainController",
                    "main/controllers/MainControllerBase", "main/Mode", "footer/Footer", "footer/FooterBase", "people/Person",
                    "people/BeanFieldGroupPerson", "people/TablePeople", "AllPrototypes", "JaVaDeHash", "forms/PersonForm",
                    "forms/PersonFormBean")) {
                assertTrue(type + " in " + entries, entries.contains("com/example/gen/" + type + ".class"));
            }
            assertTrue(new File(srcDir, "com/example/gen/main/MainViewBase.java").isFile());
            assertEquals(".checkout-total { font-weight: bold; }",
                    new String(Files.readAllBytes(new File(srcDir, "com/example/gen/main/_resources/style.css").toPath()), "UTF-8").trim());
        } finally {
            delete(srcDir);
            jar.delete();
        }
    }

    @Test
    public void generateJavaCodeHandsEachTypeToTheListenerAndWritesTheSnippets() throws Exception {
        final List<String> types = new ArrayList<String>();
        // Only the on callbacks for enums, classes and interfaces record names; the onNew
        // callbacks and those for plain files and annotations are ignored.
        MGeneratedCodeListener listener = new MGeneratedCodeListener() {
            public void onNew(MJavaFile type) {
            }

            public void onNew(MEnum type) {
            }

            public void onNew(MClass type) {
            }

            public void onNew(MInterface type) {
            }

            public void onNew(MAnnotation type) {
            }

            public void on(MJavaFile type, String code) {
            }

            public void on(MEnum type, String code) {
                types.add(type.getName());
            }

            public void on(MClass type, String code) {
                types.add(type.getName());
            }

            public void on(MInterface type, String code) {
                types.add(type.getName());
            }

            public void on(MAnnotation type, String code) {
            }
        };
        // generateJavaCode returns the source directory without building a jar.
        File srcDir = new JarGenerator(project.getPrototypes(), "gen.jar", listener, project.getComplianceLevel()).generateJavaCode();
        try {
            // containsAll lets generation emit more types than listed.
            assertTrue(types.containsAll(Arrays.asList("MainView", "MainViewBase", "MainController", "Footer", "Person",
                    "BeanFieldGroupPerson", "TablePeople", "AllPrototypes", "PersonForm")));
            assertTrue(new File(srcDir, "com/example/gen/main/MainViewBase.java").isFile());
            // Snippets are reloaded from storage before their names are checked.
            project.reloadCodeSnippets();
            Set<String> snippets = new HashSet<String>();
            for (MCodeSnippet snippet : project.getCodeSnippets()) {
                snippets.add(snippet.getName());
            }
            assertTrue(snippets.toString(), snippets.containsAll(Arrays.asList("Basic Usage of MainView", "getAllButtons() of MainView",
                    "getAllLinks() of MainView", "Bean Field Group Main", "Container Form PersonForm")));
        } finally {
            delete(srcDir);
        }
    }

    @Test
    public void importedComponentTreeIsStoredAsPrototypeThatGenerationHandles() throws Exception {
        // The target project is stored before the import writes into it.
        MProject target = project("Import");
        target.getStorer().save();
        VerticalLayout root = new VerticalLayout(new Button("Go"), new HorizontalLayout(new TextField("Name"), new Label("x")));

        new ComponentImporterSE(target, root, "Imported").call();

        MComponent imported = CodeGeneratorSE.loadProject(target.getName()).getPrototypes().iterator().next();
        assertEquals("Imported", imported.getName());
        assertTrue(imported.getVaadinComponent() instanceof VerticalLayout);
        // Imported children are named by type plus a three-digit counter in depth-first order:
        // Button001, HorizontalLayout002, then its children TextField003 and Label004. This leaves
        // the max id at 4.
        assertEquals(Arrays.asList("Button001", "HorizontalLayout002"), names(imported.getChildren()));
        assertEquals("Go", imported.getChildren().get(0).getVaadinComponent().getCaption());
        assertEquals(Arrays.asList("TextField003", "Label004"), names(imported.getChildren().get(1).getChildren()));
        assertEquals(4, imported.getMaxId().get());

        imported.setGenPackage("com.example.imported");
        imported.setGenInterfaceName("Imported");
        imported.setGenClassName("ImportedBase");
        // This constructor takes the single imported component rather than a prototype collection.
        File srcDir = new JarGenerator(imported, null, target.getComplianceLevel()).generateJavaCode();
        try {
            assertTrue(new File(srcDir, "com/example/imported/ImportedBase.java").isFile());
        } finally {
            delete(srcDir);
        }
    }

    @Test
    public void invalidExportNameEndsInCompilationError() throws Exception {
        MProject broken = project("Broken");
        // "Not Valid" contains a space, so it cannot be a Java type name.
        prototype(broken, VerticalLayout.class, "Broken", "Not Valid").getStorer().save();
        broken.getStorer().save();
        try {
            new JarGenerator(broken.getPrototypes(), "broken.jar", null, broken.getComplianceLevel()).generateJar();
            fail("generated a jar");
        } catch (CompilationException expected) {
        }
        // For the same broken project, CodeGeneratorSE returns null where JarGenerator threw.
        assertNull(new CodeGeneratorSE(broken, "broken.jar").call());
    }

    // ---- building a project as the designer does

    private static MProject project(String name) {
        // The UUID suffix keeps names unique between runs; recording the project lets @AfterClass
        // delete it.
        MProject created = new MProject("GenerationTest-" + name + "-" + UUID.randomUUID());
        CREATED.add(created);
        return created;
    }

    private static MComponent prototype(MProject project, Class<? extends Component> type, String name, String export) {
        MComponent prototype = Designs.prototype(project, type, name);
        // For example, default package com.example.gen and name "Footer" give
        // com.example.gen.footer.
        prototype.setGenPackage(project.getDefaultPackage() + "." + name.toLowerCase());
        prototype.setGenInterfaceName(export);
        prototype.setGenClassName(export + "Base");
        return prototype;
    }

    private static FSFieldImpl field(EFieldSet fs, String name, Class<?> type) {
        // The field is typed before it is added to the field set.
        FSFieldImpl field = fs.newField(name);
        field.setType(type);
        fs.add(field);
        return field;
    }

    private static File tempDir() throws Exception {
        // createTempFile reserves a unique name; deleting that file and making a directory under
        // the same name turns it into a source directory.
        File dir = File.createTempFile("GenerationTest", "-src");
        dir.delete();
        dir.mkdir();
        return dir;
    }

    /**
     * Children are deleted first, because File.delete does not remove a non-empty directory.
     */
    private static void delete(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                delete(child);
            }
        }
        file.delete();
    }
}
