package com.vd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.Properties;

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
                File file = File.createTempFile("javade-test", ".properties");
                file.deleteOnExit();
                try (OutputStream out = new FileOutputStream(file)) {
                    properties.store(out, null);
                }
                System.setProperty("javade.properties", file.getAbsolutePath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return port;
    }

    private TestSupport() {
    }
}
