// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

public class MTypeRefJava extends MTypeRef<Class<?>> {

    MTypeRefJava(Class<?> type) {
        super(type);
    }

    @Override
    public String getSimpleName() {
        return getRef().getSimpleName();
    }

    @Override
    public String getQualifiedName() {
        return Imports.canonical(getRef());
    }

    @Override
    void collect(Imports imports) {
        imports.add(getRef());
    }

    @Override
    String render(Imports imports) {
        return imports.name(getRef());
    }
}
