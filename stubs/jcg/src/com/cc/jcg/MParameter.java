// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.util.Collection;

/**
 * Method or constructor parameter, written as "Type&lt;generic&gt; name".
 */
public class MParameter {

    final MTypeRef<?> type;
    final String name;
    private String generic;
    /** Field of a setter or constructor parameter, whose current generic the parameter carries. */
    MField field;

    public MParameter(Class<?> type, String name) {
        this(new MTypeRefJava(type), "", name);
    }

    public MParameter(Class<?> type, String generic, String name) {
        this(new MTypeRefJava(type), generic, name);
    }

    public MParameter(MType type, String name) {
        this(new MTypeRefModel(type), "", name);
    }

    /**
     * Type given as source text, written as given.
     */
    public MParameter(String type, String name) {
        this(new MTypeRef.Text(type), "", name);
    }

    MParameter(MTypeRef<?> type, String generic, String name) {
        this.type = type;
        this.generic = generic;
        this.name = name;
    }

    public MParameter setGenericType(String generic) {
        this.generic = generic;
        return this;
    }

    String getGeneric() {
        return MType.generic(field != null ? field.getGeneric() : generic);
    }

    static String render(Collection<MParameter> parameters, Imports imports) {
        StringBuilder out = new StringBuilder();
        for (MParameter parameter : parameters) {
            out.append(out.length() > 0 ? ", " : "").append(parameter.type.render(imports)).append(parameter.getGeneric()).append(' ').append(parameter.name);
        }
        return out.toString();
    }
}
