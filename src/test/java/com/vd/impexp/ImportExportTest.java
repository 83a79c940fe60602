/*
 * Exports every stored project to dump files and deletes one project together with its stored icon
 * and image files. It then imports the dump and checks that components, decorators, listeners,
 * snippets and stored file contents come back. A second plain import of the same dump must fail
 * with a conflict. Running the actions from getImportProjectActions with true must rebuild the
 * project with the same children and version.
 */
package com.vd.impexp;

import static com.vd.core.model.Designs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.vaadin.server.StreamResource;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Image;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;
import com.vd.TestSupport;
import com.vd.core.model.MCodeSnippet;
import com.vd.core.model.MComponent;
import com.vd.core.model.MListener;
import com.vd.core.model.MProject;
import com.vd.core.vaadin.decorators.CSSDecorator;
import com.vd.persistence.MStorage;
import com.vd.runtime.tools.HashFactory;

public class ImportExportTest {

    /**
     * Holds the temporary upload files and the exported dumps.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void mongo() {
        TestSupport.startMongo();
    }

    /**
     * A stored file, as the upload of an icon or image field stores it.
     */
    private void gridFile(String id, String filename, String content) throws Exception {
        // The content goes into a temporary file first, because MStorage stores files from disk.
        File file = folder.newFile();
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        MStorage.saveGridFile(id, filename, "image/png", file);
    }

    /**
     * Loads the stored file into a temporary file, reads it as UTF-8 and deletes it even if
     * reading fails.
     */
    private static String content(String id) throws Exception {
        File file = MStorage.loadGridFile(id);
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } finally {
            file.delete();
        }
    }

    @Test
    public void dumpRoundTripAndReplace() throws Exception {
        MProject project = project("Dump");
        project.setNameOverride("Dump shown");
        // The constant name, taken after the override is set, names the dump file and is used for
        // every load.
        String name = project.getConstantName();
        MComponent main = prototype(project, VerticalLayout.class, "Main");
        css(main, ".main { color: red; }");
        MComponent save = child(main, Button.class, "Save");
        save.getVaadinComponent().setCaption("Save it");
        save.getVaadinComponent().setIcon(new ThemeResource("save.png"));
        // The stored id for the button's icon is derived from the same inputs each time, so the
        // file can be read back under it after import.
        String iconId = HashFactory.MD5("IconDecorator", Button.class.getName(), save.getStoredId() + "-IconDecorator");
        gridFile(iconId, "save.png", "icon bytes");
        MListener listener = new MListener();
        listener.setName("ClickListener");
        listener.setControllerName("MainController");
        save.getListeners().add(listener);
        MComponent logo = child(main, Image.class, "Logo");
        ((Image) logo.getVaadinComponent()).setSource(new ThemeResource("logo.png"));
        String imageId = HashFactory.MD5(Image.class.getName(), logo.getStoredId() + "-VImageDecorator");
        gridFile(imageId, "logo.png", "image bytes");
        column(child(main, Table.class, "List"), "name", "Name");
        MCodeSnippet snippet = new MCodeSnippet(project);
        snippet.setName("Mine");
        snippet.setCode("code of Mine");
        project.getCodeSnippets().add(snippet);
        save(project);

        // Writes one dump per stored project; this project's file is "Project-" plus its constant
        // name plus ".dump".
        JaVaDeImportExportImpl.exportAllProjects(folder.getRoot());
        File dump = new File(folder.getRoot(), "Project-" + name + ".dump");
        MStorage.deleteProject(project);
        assertNull(MStorage.loadProject(name));
        // Deleting the project also removes its stored icon file.
        assertNull(MStorage.loadGridFSDBFile(iconId));

        JaVaDeImportExportImpl impexp = new JaVaDeImportExportImpl();
        impexp.importProject(dump);
        MProject loaded = MStorage.loadProject(name);
        MComponent loadedMain = prototype(loaded, "Main");
        assertEquals(Arrays.asList("Save", "Logo", "List"), names(loadedMain.getChildren()));
        assertEquals(".main { color: red; }", decorator(loadedMain, CSSDecorator.class).getCSS());
        Button loadedSave = (Button) loadedMain.getChildren().get(0).getVaadinComponent();
        assertEquals("Save it", loadedSave.getCaption());
        // The icon comes back as a StreamResource that keeps the original file name.
        assertEquals("save.png", ((StreamResource) loadedSave.getIcon()).getFilename());
        assertEquals("icon bytes", content(iconId));
        assertEquals("image bytes", content(imageId));
        assertEquals("Name", ((Table) loadedMain.getChildren().get(2).getVaadinComponent()).getColumnHeader("name"));
        assertEquals("MainController", loadedMain.getChildren().get(0).getListeners().iterator().next().getControllerName());
        assertEquals("code of Mine", loaded.getCodeSnippets().iterator().next().getCode());
        assertEquals("1.1", loaded.getVersion());

        Object[] compared = impexp.compareDumpWithCurrentProject(dump);
        // Elements 2 and 3 of the comparison hold the versions "1.1" and "1.0".
        assertEquals(Arrays.asList("1.1", "1.0"), Arrays.asList(compared[2], compared[3]));
        try {
            impexp.importProject(dump);
            fail("imported over an existing project");
        } catch (Exception e) {
            // The refusal's message must mention the conflict.
            assertTrue(e.getMessage(), e.getMessage().contains("conflicting"));
        }
        // Each action is run in order; afterwards the project is reloaded and checked again.
        for (Callable<Void> action : impexp.getImportProjectActions(dump, true)) {
            action.call();
        }
        loaded = MStorage.loadProject(name);
        assertEquals(Arrays.asList("Save", "Logo", "List"), names(prototype(loaded, "Main").getChildren()));
        assertEquals("1.1", loaded.getVersion());
        // Deleted here because this class has no @After cleanup.
        MStorage.deleteProject(loaded);
    }
}
