package com.vd.runtime.tools;

import com.vaadin.server.StreamResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class EResources {

    private EResources() {
    }

    /**
     * The classpath resource filename of package pckg ("com.x._resources"), looked up through
     * type's class loader; null when missing.
     */
    public static InputStream getResourceAsStream(Class<?> type, String pckg, String filename) {
        return type.getResourceAsStream("/" + pckg.replace(".", "/") + "/" + filename);
    }

    /**
     * The classpath resource filename of package pckg; null when missing.
     */
    public static InputStream getResourceAsStream(Package pckg, String filename) {
        return getResourceAsStream(EResources.class, pckg.getName(), filename);
    }

    /**
     * A resource named filename (its MIME type follows the name) holding the stream's content. The
     * stream is read fully and closed, so the resource can be served any number of times.
     */
    public static StreamResource getStreamResource(InputStream is, String filename) {
        final byte[] bytes;
        try {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = is.read(buffer)) != -1;) {
                    out.write(buffer, 0, n);
                }
                bytes = out.toByteArray();
            } finally {
                is.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new StreamResource(new StreamResource.StreamSource() {
            private static final long serialVersionUID = 1L;

            @Override
            public InputStream getStream() {
                return new ByteArrayInputStream(bytes);
            }
        }, filename);
    }
}
