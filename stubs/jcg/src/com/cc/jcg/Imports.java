// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Import list of one source file. The first type registered under a simple name owns it; any other
 * type with that simple name is written fully qualified. Imports are not written for java.lang, the
 * file's own package, the file's own types or the default package.
 */
final class Imports {

    private final String pckg;
    /** Simple name to canonical name. */
    private final Map<String, String> names = new HashMap<String, String>();
    private final Collection<String> lines = new TreeSet<String>();

    Imports(MType top) {
        pckg = top.getPckg().getName();
        reserve(top);
    }

    private void reserve(MType type) {
        names.put(type.getName(), type.getQualifiedName());
        if (type instanceof MClass) {
            for (MInnerClass inner : ((MClass) type).inners) {
                reserve(inner);
            }
        }
    }

    /**
     * Registers a Class, an MType, an MTypeRef or a qualified name given as text; null is ignored.
     */
    void add(Object type) {
        if (type instanceof Class) {
            Class<?> cls = (Class<?>) type;
            while (cls.isArray()) {
                cls = cls.getComponentType();
            }
            if (!cls.isPrimitive()) {
                add(canonical(cls), cls.getSimpleName());
            }
        } else if (type instanceof MType) {
            add(((MType) type).getQualifiedName(), ((MType) type).getName());
        } else if (type instanceof MTypeRef) {
            ((MTypeRef<?>) type).collect(this);
        } else if (type instanceof String) {
            String name = (String) type;
            add(name, name.substring(name.lastIndexOf('.') + 1));
        }
    }

    private void add(String canonical, String simple) {
        if (names.containsKey(simple)) {
            return;
        }
        names.put(simple, canonical);
        String parent = canonical.length() > simple.length() ? canonical.substring(0, canonical.length() - simple.length() - 1) : "";
        if (!parent.isEmpty() && !parent.equals(pckg) && !parent.equals("java.lang")) {
            lines.add(canonical);
        }
    }

    String name(Class<?> cls) {
        if (cls.isArray()) {
            return name(cls.getComponentType()) + "[]";
        }
        return cls.isPrimitive() ? cls.getName() : name(canonical(cls), cls.getSimpleName());
    }

    String name(String canonical, String simple) {
        return canonical.equals(names.get(simple)) ? simple : canonical;
    }

    Collection<String> lines() {
        return lines;
    }

    static String canonical(Class<?> cls) {
        return cls.getCanonicalName() != null ? cls.getCanonicalName() : cls.getName();
    }
}
