// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Package of a bundle, holding its top-level types, template files and resources.
 */
public class MPackage {

    private final String name;
    final List<MType> types = new ArrayList<MType>();
    final List<MJavaFile> javaFiles = new ArrayList<MJavaFile>();
    /** Resource files to copy, with their overwrite flag. */
    final Map<File, Boolean> resources = new LinkedHashMap<File, Boolean>();

    MPackage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public MClass newClass(String name) {
        return add(new MClass(this, name));
    }

    public MInterface newInterface(String name) {
        return add(new MInterface(this, name));
    }

    public MEnum newEnum(String name) {
        return add(new MEnum(this, name));
    }

    /**
     * Class with one field per property, taking the property's type and generic, and a public
     * getter and setter for each.
     */
    public MClass newBean(String name, List<MParameter> properties) {
        MClass bean = newClass(name);
        for (MParameter property : properties) {
            bean.addField(property.type, property.name).setGeneric(property.getGeneric()).addAccessorMethods();
        }
        return bean;
    }

    /**
     * Java file made from the source of the given class, read from the classpath as the resource
     * "&lt;SimpleName&gt;.java" next to the class, with its replacements applied and its package
     * declaration set to this package.
     */
    public MJavaFile addJavaFileAsStream(Class<?> template) {
        MJavaFile file = new MJavaFile(this, template);
        javaFiles.add(file);
        return file;
    }

    File dir(File srcDir) {
        return name.isEmpty() ? srcDir : new File(srcDir, name.replace('.', File.separatorChar));
    }

    private <T extends MType> T add(T type) {
        types.add(type);
        return type;
    }
}
