// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Java file copied from the source of a class, see {@link MPackage#addJavaFileAsStream(Class)}.
 */
public class MJavaFile {

    private final MPackage pckg;
    private final Class<?> template;
    private final Map<String, String> replacements = new LinkedHashMap<String, String>();

    MJavaFile(MPackage pckg, Class<?> template) {
        this.pckg = pckg;
        this.template = template;
    }

    /**
     * Text to replace, literally and in the order added, by its value.
     */
    public Map<String, String> getReplacements() {
        return replacements;
    }

    String getName() {
        return template.getSimpleName();
    }

    String source() throws IOException {
        InputStream in = template.getResourceAsStream(getName() + ".java");
        if (in == null) {
            throw new FileNotFoundException("source of " + template.getName() + " is not on the classpath");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        String source = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        for (Map.Entry<String, String> replacement : replacements.entrySet()) {
            source = source.replace(replacement.getKey(), String.valueOf(replacement.getValue()));
        }
        String declaration = pckg.getName().isEmpty() ? "" : "package " + pckg.getName() + ";";
        return MType.ascii(source.replaceFirst("(?m)^\\s*package\\s+[\\w.]+\\s*;", Matcher.quoteReplacement(declaration)));
    }
}
