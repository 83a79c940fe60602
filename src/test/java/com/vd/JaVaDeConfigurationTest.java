/*
 * Checks two parts of JaVaDeConfiguration against the in-process database: the designer component
 * settings survive a save followed by a load, and the connection check fails when the configured
 * port has no server behind it.
 */
package com.vd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.vd.core.DesignerVaadinComponents;

public class JaVaDeConfigurationTest {

    @BeforeClass
    public static void mongo() {
        TestSupport.startMongo();
    }

    @Test
    public void designerVaadinComponentsRoundTrip() {
        // The test depends on this being the live map that saving reads and loading writes back
        // into, since it edits the map directly.
        Map<String, Object[]> confs = DesignerVaadinComponents.getDefaultConfs(false);
        String key = confs.keySet().iterator().next();
        Object[] stored = confs.get(key).clone();
        JaVaDeConfiguration.INSTANCE.saveDesignerVaadinComponents();

        // The entry is overwritten with a different name and both flags inverted, so a load that
        // restores nothing fails the array comparison.
        confs.put(key, new Object[] { "Changed#", !(Boolean) stored[1], !(Boolean) stored[2] });
        JaVaDeConfiguration.INSTANCE.loadDesignerVaadinComponents();

        assertArrayEquals(stored, confs.get(key));
    }

    @Test
    public void connectionIsInvalidWhereNothingListens() throws IOException {
        int port;
        // Binding to port 0 picks a free port; closing the socket at once leaves a port where
        // nothing listens.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        JaVaDeConfiguration configuration = new JaVaDeConfiguration();
        assertTrue(configuration.isMDBConnectionValid());
        configuration.setMdbHost("localhost", port, "JaVaDeTest");
        assertFalse(configuration.isMDBConnectionValid());
    }
}
