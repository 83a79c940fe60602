/*
 * Builds a jar or a source zip for a stored project. The static loaders optionally point the
 * "javade.properties" system property at a file before loading. call() runs JarGenerator over the
 * project's prototypes, unpacks the sources into srcDir when it is kept, and moves the jar to
 * outputJar if one is set. generateJavaCode instead zips the generated source tree. The setters
 * and both generators are synchronized on the instance, so configuration cannot change during a
 * run.
 */
package com.vd.generator;

import com.cc.jcg.MGeneratedCodeListener;
import com.vd.core.model.MProject;
import com.vd.persistence.MStorage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CodeGeneratorSE implements Callable<File> {

    public static MProject loadProject(String name) {
        return MStorage.loadProject(name);
    }

    public static MProject loadProject(String name, File properties) {
        setProperties(properties);
        return MStorage.loadProject(name);
    }
    
    public static MProject loadProject(String name, String properties) {
        setProperties(new File(properties));
        return MStorage.loadProject(name);
    }
    
    private static final void setProperties(File properties) {
        // A missing file fails with a RuntimeException naming its absolute path, before the
        // property is set.
        if (!properties.exists()) throw new RuntimeException("could not find properties file "+properties.getAbsolutePath());
        System.setProperty("javade.properties", properties.getAbsolutePath());
    }
    
    private final MProject project;
    private final File srcDir;
    private final String jarName;
    private MGeneratedCodeListener listener;
    private boolean deleteSrcDir;
    private File outputJar;
    
    /**
     * Constructors that create a temporary source dir mark it for deletion; those given an
     * explicit srcDir keep it unless setDeleteSrcDir changes that.
     */
    public CodeGeneratorSE(MProject project) throws IOException {
        this(project, project.getName().concat(".jar"));
        this.deleteSrcDir = true;
    }
    
    public CodeGeneratorSE(MProject project, String jarName) throws IOException {
        this(project, newTempDir(), jarName);
        this.deleteSrcDir = true;
    }
    
    /**
     * The output file's name doubles as the jar name.
     */
    public CodeGeneratorSE(MProject project, File outputJar) throws IOException {
        this(project, newTempDir(), outputJar.getName());
        this.deleteSrcDir = true;
        this.outputJar = outputJar;
    }
    
    public CodeGeneratorSE(MProject project, File srcDir, String jarName) {
        this.project = project;
        this.srcDir = srcDir;
        this.jarName = jarName;
        this.deleteSrcDir = false;
        this.outputJar = null;
    }
    
    public CodeGeneratorSE(MProject project, File srcDir, File outputJar) {
        this(project, srcDir, outputJar.getName());
        this.outputJar = outputJar;
    }
    
    public final synchronized CodeGeneratorSE setDeleteSrcDir(boolean deleteSrcDir) {
        this.deleteSrcDir = deleteSrcDir;
        return this;
    }
    
    public final synchronized CodeGeneratorSE setListener(MGeneratedCodeListener listener) {
        this.listener = listener;
        return this;
    }

    public final synchronized CodeGeneratorSE setOutputJar(File outputJar) {
        this.outputJar = outputJar;
        return this;
    }
    
    @Override
    public synchronized File call() throws Exception {
        try {
            
            final JarGenerator generator = new JarGenerator(
                    project.getPrototypes(),
                    jarName,
                    listener,
                    project.getComplianceLevel()
                );

            File jar = generator.generateJar();
            // The jar holds the sources beside the classes, so a kept source dir gets them from it.
            if (!deleteSrcDir) unpackSources(jar);
            if (outputJar == null) return jar;
            // A move, unlike renameTo, also works when the temp dir is on another file system.
            Files.move(jar.toPath(), outputJar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return outputJar;
            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (deleteSrcDir) delete(srcDir);
        }
    }
    
    /**
     * Returns a temporary zip of the generated sources, or null on failure. The generated
     * directory is always removed, and delete ignores null when generation failed before creating
     * it.
     */
    public synchronized File generateJavaCode() throws Exception {
        File tempDir = null;
        try {
            final JarGenerator generator = new JarGenerator(
                    project.getPrototypes(),
                    jarName,
                    listener,
                    project.getComplianceLevel()
                );
            
            tempDir = generator.generateJavaCode();
            return packDir(tempDir);
            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            delete(tempDir);
        }
    }
    
    /**
     * Copies every entry of the jar except the class files into srcDir, keeping the package folders.
     */
    private void unpackSources(File jar) throws IOException {
        try (ZipFile zip = new ZipFile(jar)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                if (!entry.getName().endsWith(".class")) {
                    File file = new File(srcDir, entry.getName());
                    // Parent folders are created per entry, since an entry may come before any
                    // entry for its folder.
                    file.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry)) {
                        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    private File packDir(File dir) throws IOException, URISyntaxException, InterruptedException {
        // The zip is a temporary file named after the project, left for the caller to move or
        // delete.
        File zipFile = File.createTempFile(project.getName(), ".zip");
        ZipDir.zip(dir, zipFile, true);
        return zipFile;
    }
    
    /**
     * createTempFile reserves a unique name, and delete plus mkdir turn it into an empty
     * directory.
     */
    private static File newTempDir() throws IOException {
        File tmp = File.createTempFile("CodeGeneratorSE", "-src");
        tmp.delete();
        tmp.mkdir();
        return tmp;
    }
    
    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory; null is a no-op.
     */
    private static void delete(File file) {
        if (file == null) return;
        if (file.isDirectory())
            for (File child: file.listFiles())
                delete(child);
        file.delete();
    }
}
