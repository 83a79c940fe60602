/*
 * Loads a properties resource by file name from this class's package folder on the classpath and
 * caches it per name, so repeated calls return the same Properties object. A missing resource is
 * cached as an empty Properties.
 */
package com.vd.core.vaadin.decorators.vaadinproperties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class VaadinPropertiesLoader {

    private static final ConcurrentMap<String, Properties> PROPERTIES_CACHE = new ConcurrentHashMap<String, Properties>();

    public static final Properties load(String name) throws IOException {
        if (!PROPERTIES_CACHE.containsKey(name)) {
            Properties properties = new Properties();
            InputStream stream = getResourceAsStream(VaadinPropertiesLoader.class, "com.vd.core.vaadin.decorators.vaadinproperties", name);
            if (stream != null) {
                try {
                    properties.load(stream);
                } finally {
                    stream.close();
                }
            }
            // Two threads loading the same name at once may both read the stream; putIfAbsent
            // keeps the first result, and the get below returns that one to both.
            PROPERTIES_CACHE.putIfAbsent(name, properties);
        }

        return PROPERTIES_CACHE.get(name);
    }

    private static final InputStream getResourceAsStream(Class<?> type, String pckg, String name) {
        if (name != null) {
            // For "a.properties" this gives
            // "/com/vd/core/vaadin/decorators/vaadinproperties/a.properties"; the leading slash
            // makes Class.getResourceAsStream treat it as absolute.
            name = "/" + pckg.replace(".", "/") + "/" + name;
            try {
                return type.getResourceAsStream(name);
            } catch (Exception e) {
                try {
                    // Reached only if the class lookup throws; a plain not-found returns null from
                    // the first call.
                    return type.getClassLoader().getResourceAsStream(name);
                } catch (Exception e2) {
                    e.printStackTrace();
                    e2.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    private VaadinPropertiesLoader() {
    }
}
