// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

/**
 * Public, non-static member class, written inside its outer class; its imports go to the outer
 * class's file.
 */
public class MInnerClass extends MClass {

    private final MClass outer;

    MInnerClass(MClass outer, String name) {
        super(outer.getPckg(), name);
        this.outer = outer;
    }

    @Override
    String getQualifiedName() {
        return outer.getQualifiedName() + "." + getName();
    }

    @Override
    MType top() {
        return outer.top();
    }
}
