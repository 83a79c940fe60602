// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Generated type. Top-level types are written to their own file; the imports of a file are those
 * added with addExtraImport (they win on a simple-name clash) followed by every type used in a
 * signature.
 */
public abstract class MType {

    private final MPackage pckg;
    private final String name;
    private final Set<Object> extraImports = new LinkedHashSet<Object>();
    String generic = "";

    MType(MPackage pckg, String name) {
        this.pckg = pckg;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public MPackage getPckg() {
        return pckg;
    }

    public void addExtraImport(Class<?> type) {
        top().extraImports.add(type);
    }

    public void addExtraImport(MType type) {
        top().extraImports.add(type);
    }

    public void addExtraImport(MTypeRef<?> type) {
        top().extraImports.add(type);
    }

    public void addExtraImport(String qualifiedName) {
        top().extraImports.add(qualifiedName);
    }

    /**
     * Qualified names the file of this type currently imports.
     */
    public Collection<String> getImports() {
        return top().imports().lines();
    }

    /**
     * Type parameters of the declaration, e.g. "&lt;A, C&gt;"; blank means none.
     */
    public void setGeneric(String generic) {
        this.generic = generic(generic);
    }

    String getQualifiedName() {
        return pckg.getName().isEmpty() ? name : pckg.getName() + "." + name;
    }

    MType top() {
        return this;
    }

    /**
     * Registers the types of every signature in this type and its members.
     */
    abstract void collect(Imports imports);

    abstract void write(StringBuilder out, Imports imports, String indent);

    private Imports imports() {
        Imports imports = new Imports(this);
        for (Object type : extraImports) {
            imports.add(type);
        }
        collect(imports);
        return imports;
    }

    /**
     * Text of the whole file, with every character that is not ASCII written as a unicode escape so
     * that it compiles under any source encoding.
     */
    String source() {
        Imports imports = imports();
        StringBuilder out = new StringBuilder();
        if (!pckg.getName().isEmpty()) {
            out.append("package ").append(pckg.getName()).append(";\n\n");
        }
        for (String line : imports.lines()) {
            out.append("import ").append(line).append(";\n");
        }
        if (!imports.lines().isEmpty()) {
            out.append('\n');
        }
        write(out, imports, "");
        return ascii(out);
    }

    static String ascii(CharSequence text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return out.toString();
    }

    /**
     * Type arguments as written in source: blank means none, "&lt;...&gt;" is kept, anything else is
     * wrapped in angle brackets.
     */
    static String generic(String generic) {
        if (generic == null || generic.trim().isEmpty()) {
            return "";
        }
        return generic.trim().startsWith("<") ? generic.trim() : "<" + generic.trim() + ">";
    }
}
