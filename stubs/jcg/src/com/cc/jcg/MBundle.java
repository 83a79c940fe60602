// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Set of packages written into one source folder: each type to srcDir/&lt;package path&gt;/&lt;Name&gt;.java,
 * each resource beside them. Several bundles may share a source folder; nothing is deleted.
 */
public class MBundle {

    /**
     * Kept for callers; this stand-in never writes a @Generated annotation.
     */
    public static final AtomicBoolean EXCLUDE_GENERATED_ANNOTATION = new AtomicBoolean();

    private final File srcDir;
    private final String name;
    private final Map<String, MPackage> packages = new LinkedHashMap<String, MPackage>();
    private MGeneratedCodeListener listener;

    /**
     * The name is only a label.
     */
    public MBundle(File srcDir, String name) {
        this.srcDir = srcDir;
        this.name = name;
    }

    /**
     * Generated code never depends on AWT here, so the flag changes nothing.
     */
    public MBundle setAwt(boolean awt) {
        return this;
    }

    /**
     * The same name gives the same package.
     */
    public MPackage newPackage(String name) {
        MPackage pckg = packages.get(name);
        if (pckg == null) {
            pckg = new MPackage(name);
            packages.put(name, pckg);
        }
        return pckg;
    }

    /**
     * Copies the file into the package's folder when the code is generated.
     */
    public void addResource(MPackage pckg, File file, boolean overwrite) {
        pckg.resources.put(file, overwrite);
    }

    /**
     * The listener may be null.
     */
    public void setGeneratedCodeListener(MGeneratedCodeListener listener) {
        this.listener = listener;
    }

    /**
     * Writes every type, Java file and resource of the bundle, overwriting existing files.
     * Callers always pass false for the flag; this stand-in never cleans the shared folder.
     */
    public void generateCode(boolean clean) throws IOException {
        for (MPackage pckg : packages.values()) {
            File dir = pckg.dir(srcDir);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir + " for bundle " + name);
            }
            for (MType type : pckg.types) {
                String code = type.source();
                write(new File(dir, type.getName() + ".java"), code);
                notify(type, code);
            }
            for (MJavaFile file : pckg.javaFiles) {
                String code = file.source();
                write(new File(dir, file.getName() + ".java"), code);
                if (listener != null) {
                    listener.onNew(file);
                    listener.on(file, code);
                }
            }
            for (Map.Entry<File, Boolean> resource : pckg.resources.entrySet()) {
                File target = new File(dir, resource.getKey().getName());
                if (resource.getValue() || !target.exists()) {
                    Files.copy(resource.getKey().toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void write(File file, String code) throws IOException {
        Files.write(file.toPath(), code.getBytes(StandardCharsets.UTF_8));
    }

    private void notify(MType type, String code) {
        if (listener == null) {
            return;
        }
        if (type instanceof MClass) {
            listener.onNew((MClass) type);
            listener.on((MClass) type, code);
        } else if (type instanceof MInterface) {
            listener.onNew((MInterface) type);
            listener.on((MInterface) type, code);
        } else if (type instanceof MEnum) {
            listener.onNew((MEnum) type);
            listener.on((MEnum) type, code);
        }
    }
}
