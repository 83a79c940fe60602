/*
 * Drives the designer's Home screen through its real Vaadin components against the in-process
 * database, finding buttons and fields by caption and clicking them as a user would. Each test
 * gets a fresh current UI from TestSupport and places a new Home in it. Dialogs a click opens are
 * read back through lastWindow. Projects get time-stamped names and are deleted at the end of
 * their test. One test starts the servlet with an empty container config and checks that start-up
 * stores the component defaults.
 */
package com.vd;

import static com.vd.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.mongodb.BasicDBObject;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;
import com.vd.core.model.MProject;
import com.vd.generator.ComponentImporterSE;
import com.vd.impexp.StorageCleanup;
import com.vd.layout.Designer;
import com.vd.layout.Home;
import com.vd.persistence.MStorage;

public class HomeTest {

    private UI ui;

    @BeforeClass
    public static void startMongo() {
        TestSupport.startMongo();
    }

    @Before
    public void currentUI() {
        ui = TestSupport.currentUI();
    }

    /** Every ServletConfig/ServletContext call answers empty, as a bare container would. */
    private static <T> T bare(Class<T> type) {
        // Builds a dynamic proxy over the given interface, so the servlet can be initialised
        // without a container; the handler decides each answer from the called method's return
        // type alone.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                Class<?> r = method.getReturnType();
                // A method returning a ServletContext gets another empty proxy instead of null, so
                // a chain such as config.getServletContext().getX() still reaches an empty answer.
                if (r == ServletContext.class) {
                    return bare(ServletContext.class);
                }
                // Enumeration-returning methods give an empty enumeration, boolean ones false, int
                // ones 0, and every other type null.
                return r == Enumeration.class ? Collections.emptyEnumeration() : r == boolean.class ? false : r == int.class ? 0 : null;
            }
        }));
    }

    private Window lastWindow() {
        return TestSupport.lastWindow(ui);
    }

    /**
     * Setting the Home as the UI's content attaches it, so the dialogs it opens are added to this
     * UI and lastWindow can see them.
     */
    private Home home() {
        Home home = new Home();
        ui.setContent(home);
        return home;
    }

    /**
     * Matches on project name over the Home table's item ids, which are the MProject objects
     * themselves; returns null when the name is not listed.
     */
    private static Object projectItem(Home home, String name) {
        for (Object id : find(home, Table.class, null).getItemIds()) {
            if (((MProject) id).getName().equals(name)) {
                return id;
            }
        }
        return null;
    }

    @Test
    public void startUpStoresTheComponentDefaultsAndLeavesTheDatabaseClean() throws Exception {
        // Removing the stored component configuration first means the assertion below only passes
        // if servlet init writes it again.
        MStorage.delete("VDProjectConfiguration", new BasicDBObject("_id", "DesignerVaadinComponentsConf"));
        new JaVaDeServlet().init(bare(ServletConfig.class));

        assertNotNull(MStorage.load("VDProjectConfiguration", "DesignerVaadinComponentsConf"));
        // The test takes an empty result from StorageCleanup.call(false) to mean that start-up
        // left the database clean.
        assertTrue(StorageCleanup.call(false).isEmpty());
    }

    @Test
    public void newProjectIsSavedAndListed() {
        // The nanoTime suffix keeps names distinct between tests and runs, as all of them share
        // one database.
        String name = "HomeTest new " + System.nanoTime();
        Home home = home();
        find(home, Button.class, "new").click();
        find(lastWindow(), TextField.class, "Name").setValue(name);
        find(lastWindow(), Button.class, "next").click();
        find(lastWindow(), TextField.class, "Default Package").setValue("com.example");
        find(lastWindow(), Button.class, "save").click();

        assertEquals("com.example", MStorage.loadProject(name).getDefaultPackage());
        assertNotNull(projectItem(home, name));
        // After save, the new-project wizard must have closed all of its windows.
        assertTrue(ui.getWindows().isEmpty());
        MStorage.deleteProject(MStorage.loadProject(name));
    }

    @Test
    public void projectLockedInItsSettingsOpensOnlyWithItsPassword() {
        String name = "HomeTest locked " + System.nanoTime();
        Home home = home();
        find(home, Button.class, "new").click();
        find(lastWindow(), TextField.class, "Name").setValue(name);
        find(lastWindow(), Button.class, "next").click();
        find(lastWindow(), CheckBox.class, "Locked").setValue(true);
        find(lastWindow(), PasswordField.class, "Password").setValue("secret");
        find(lastWindow(), Button.class, "save").click();
        assertTrue(MStorage.loadProject(name).isLocked());

        // A row must be selected in the project table before delete or open act on it.
        find(home, Table.class, null).setValue(projectItem(home, name));
        find(home, Button.class, "delete").click();
        // Deleting a locked project first asks for its password; the dialog is closed unanswered
        // so the project survives for the open steps.
        assertNotNull(find(lastWindow(), PasswordField.class, "Password"));
        lastWindow().close();
        find(home, Button.class, "open").click();
        find(lastWindow(), PasswordField.class, "Password").setValue("wrong");
        find(lastWindow(), Button.class, "unlock").click();
        // A wrong password leaves Home as the content; only the right one switches the UI to the
        // Designer.
        assertSame(home, ui.getContent());
        find(lastWindow(), PasswordField.class, "Password").setValue("secret");
        find(lastWindow(), Button.class, "unlock").click();
        assertTrue(ui.getContent() instanceof Designer);
        MStorage.deleteProject(MStorage.loadProject(name));
    }

    @Test
    public void emptyNameIsRefused() {
        Home home = home();
        find(home, Button.class, "new").click();
        Window ask = lastWindow();
        // Clicking next while Name is still empty must not advance the wizard.
        find(ask, Button.class, "next").click();

        // Exactly one window stays open, and it is the same name dialog, so no second wizard step
        // was opened.
        assertEquals(1, ui.getWindows().size());
        assertSame(ask, lastWindow());
        ask.close();
    }

    @Test
    public void deleteRemovesTheProjectWithItsPrototypes() throws Exception {
        String name = "HomeTest delete " + System.nanoTime();
        MProject project = new MProject(name);
        project.getStorer().save();
        // Importing a layout holding one button as prototype "Proto" stores MComponents documents
        // that point at this project.
        new ComponentImporterSE(project, new VerticalLayout(new Button("b")), "Proto").call();
        Home home = home();
        find(home, Table.class, null).setValue(projectItem(home, name));
        find(home, Button.class, "delete").click();
        find(lastWindow(), Button.class, "yes").click();

        assertNull(MStorage.loadProject(name));
        // Delete must also remove every MComponents document whose project field holds this
        // project's stored id, not just the project itself.
        assertTrue(MStorage.findByCriteria("MComponents", new BasicDBObject("project", project.getStoredId())).isEmpty());
        assertNull(projectItem(home, name));
    }
}
