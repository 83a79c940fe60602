// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg.trees;

import com.cc.jcg.MClass;
import com.cc.jcg.MInterface;

/**
 * An interface and the class implementing it.
 */
public final class MIntfImpl {

    private final MInterface intf;
    private final MClass impl;

    MIntfImpl(MInterface intf, MClass impl) {
        this.intf = intf;
        this.impl = impl;
    }

    public MInterface getInterface() {
        return intf;
    }

    public MClass getImplementation() {
        return impl;
    }
}
