// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Method without a body, as declared in an interface; base of {@link MMethod}.
 */
public class MAbstractMethod {

    private final String name;
    private final MTypeRef<?> returnType;
    private final List<MParameter> parameters;
    /** Type arguments of the return type; null while unset. */
    String genericReturnType;

    MAbstractMethod(String name, MTypeRef<?> returnType, Collection<MParameter> parameters) {
        this.name = name;
        this.returnType = returnType;
        this.parameters = new ArrayList<MParameter>(parameters);
    }

    public String getName() {
        return name;
    }

    public MTypeRef<?> getReturnType() {
        return returnType;
    }

    public List<MParameter> getParameters() {
        return parameters;
    }

    public MAbstractMethod setGenericReturnType(String generic) {
        genericReturnType = generic;
        return this;
    }

    String getGenericReturnType() {
        return MType.generic(genericReturnType);
    }

    void collect(Imports imports) {
        returnType.collect(imports);
        for (MParameter parameter : parameters) {
            parameter.type.collect(imports);
        }
    }

    String signature(Imports imports) {
        return returnType.render(imports) + getGenericReturnType() + " " + name + "(" + MParameter.render(parameters, imports) + ")";
    }

    void write(StringBuilder out, Imports imports, String indent) {
        out.append(indent).append(signature(imports)).append(";\n");
    }

    /**
     * Adds the method unless the list already holds one with the same name and parameter types, in
     * which case that one is returned.
     */
    static <M extends MAbstractMethod> M add(List<M> methods, M method) {
        for (M existing : methods) {
            if (existing == method || existing.key().equals(method.key())) {
                return existing;
            }
        }
        methods.add(method);
        return method;
    }

    String key() {
        StringBuilder key = new StringBuilder(name).append('(');
        for (MParameter parameter : parameters) {
            key.append(parameter.type.getQualifiedName()).append(',');
        }
        return key.append(')').toString();
    }
}
