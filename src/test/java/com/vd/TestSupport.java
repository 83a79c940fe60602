package com.vd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.Properties;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.UI;
import com.vaadin.ui.Window;
import com.vd.stubs.MongoStandIn;

/**
 * Starts the in-process MongoDB stand-in once per test JVM, on a free port, and points
 * javade.properties at it before JaVaDeConfiguration is first loaded.
 */
public final class TestSupport {

    private static int port = -1;

    public static synchronized int startMongo() {
        if (port < 0) {
            try {
                try (ServerSocket socket = new ServerSocket(0)) {
                    port = socket.getLocalPort();
                }
                MongoStandIn.start("localhost", port);
                Properties properties = new Properties();
                properties.setProperty("mdbHost", "localhost");
                properties.setProperty("mdbPort", String.valueOf(port));
                properties.setProperty("mdbDatabaseName", "JaVaDeTest");
                properties.setProperty("vaadinLibsDir", new File("target/vaadin-libs").getAbsolutePath());
                properties.setProperty("javadeLibsDir", new File("target/javade-libs").getAbsolutePath());
                // The temporary file is removed when the JVM exits.
                File file = File.createTempFile("javade-test", ".properties");
                file.deleteOnExit();
                try (OutputStream out = new FileOutputStream(file)) {
                    properties.store(out, null);
                }
                // The configuration finds its file through this system property, so it must be set
                // before the configuration is first read.
                System.setProperty("javade.properties", file.getAbsolutePath());
            } catch (IOException e) {
                // An I/O failure here leaves no usable database, so it is rethrown unchecked and
                // fails the calling test at once.
                throw new IllegalStateException(e);
            }
        }
        return port;
    }

    /**
     * A current, locked VaadinSession and an empty current UI, as a running program has them.
     */
    public static UI currentUI() {
        // The lock is taken by the calling test thread and never released, and hasLock answers
        // true, so code that checks the session lock sees it held.
        final ReentrantLock lock = new ReentrantLock();
        lock.lock();
        VaadinSession session = new VaadinSession(null) {
            @Override
            public Lock getLockInstance() {
                return lock;
            }

            @Override
            public boolean hasLock() {
                return true;
            }
        };
        VaadinSession.setCurrent(session);
        // The UI has an empty init, as no request ever arrives; components are put into it
        // directly by the tests.
        UI ui = new UI() {
            @Override
            protected void init(VaadinRequest request) {
            }
        };
        ui.setSession(session);
        UI.setCurrent(ui);
        return ui;
    }

    /** The first component of the type (and caption, unless null) in the tree, depth first. */
    public static <T extends Component> T find(HasComponents root, Class<T> type, String caption) {
        // The loop visits the root's direct children in order; a matching child is returned before
        // its own children are searched, and a null caption matches any caption.
        for (Component c : root) {
            if (type.isInstance(c) && (caption == null || caption.equals(c.getCaption()))) {
                return type.cast(c);
            }
            if (c instanceof HasComponents) {
                T found = find((HasComponents) c, type, caption);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The window the UI opened last. */
    public static Window lastWindow(UI ui) {
        // Takes the last element in the iteration order of getWindows; it counts as the newest
        // window only because windows come back in the order they were added.
        Window last = null;
        for (Window w : ui.getWindows()) {
            last = w;
        }
        return last;
    }

    private TestSupport() {
    }
}
