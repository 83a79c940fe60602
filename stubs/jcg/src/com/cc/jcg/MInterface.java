// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Public interface. Adding a method with the name and parameter types of an existing one returns
 * the existing one.
 */
public class MInterface extends MType {

    private final List<MTypeRef<?>> interfaces = new ArrayList<MTypeRef<?>>();
    private final List<MAbstractMethod> methods = new ArrayList<MAbstractMethod>();

    MInterface(MPackage pckg, String name) {
        super(pckg, name);
    }

    public MInterface addInterface(Class<?> type) {
        for (MTypeRef<?> existing : interfaces) {
            if (existing.getRef() == type) {
                return this;
            }
        }
        interfaces.add(new MTypeRefJava(type));
        return this;
    }

    public MAbstractMethod addMethod(String name, Class<?> returnType, MParameter... parameters) {
        return addMethod(name, new MTypeRefJava(returnType), parameters);
    }

    /**
     * Return type given as source text, written as given.
     */
    public MAbstractMethod addMethod(String name, String returnType, MParameter... parameters) {
        return addMethod(name, new MTypeRef.Text(returnType), parameters);
    }

    public MAbstractMethod addMethod(String name, MTypeRef<?> returnType, MParameter... parameters) {
        return MAbstractMethod.add(methods, new MAbstractMethod(name, returnType, Arrays.asList(parameters)));
    }

    @Override
    void collect(Imports imports) {
        for (MTypeRef<?> type : interfaces) {
            type.collect(imports);
        }
        for (MAbstractMethod method : methods) {
            method.collect(imports);
        }
    }

    @Override
    void write(StringBuilder out, Imports imports, String indent) {
        out.append(indent).append("public interface ").append(getName()).append(generic);
        for (int i = 0; i < interfaces.size(); i++) {
            out.append(i == 0 ? " extends " : ", ").append(interfaces.get(i).render(imports));
        }
        out.append(" {\n");
        for (MAbstractMethod method : methods) {
            out.append('\n');
            method.write(out, imports, indent + "\t");
        }
        out.append(indent).append("}\n");
    }
}
