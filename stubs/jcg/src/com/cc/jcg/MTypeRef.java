// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

/**
 * Type used in a signature: a Java class, a generated type, or a type name given as text.
 */
public abstract class MTypeRef<T> {

    private final T ref;

    MTypeRef(T ref) {
        this.ref = ref;
    }

    public T getRef() {
        return ref;
    }

    public abstract String getSimpleName();

    public abstract String getQualifiedName();

    abstract void collect(Imports imports);

    abstract String render(Imports imports);

    /**
     * Type name given as source text, written as given and never imported.
     */
    static final class Text extends MTypeRef<String> {

        Text(String name) {
            super(name);
        }

        @Override
        public String getSimpleName() {
            return getRef();
        }

        @Override
        public String getQualifiedName() {
            return getRef();
        }

        @Override
        void collect(Imports imports) {
        }

        @Override
        String render(Imports imports) {
            return getRef();
        }
    }
}
