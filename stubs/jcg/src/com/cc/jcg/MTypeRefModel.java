// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

public class MTypeRefModel extends MTypeRef<MType> {

    public MTypeRefModel(MType type) {
        super(type);
    }

    @Override
    public String getSimpleName() {
        return getRef().getName();
    }

    @Override
    public String getQualifiedName() {
        return getRef().getQualifiedName();
    }

    @Override
    void collect(Imports imports) {
        imports.add(getRef());
    }

    @Override
    String render(Imports imports) {
        return imports.name(getRef().getQualifiedName(), getRef().getName());
    }
}
