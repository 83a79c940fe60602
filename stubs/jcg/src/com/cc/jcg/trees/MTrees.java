// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg.trees;

import com.cc.jcg.MClass;
import com.cc.jcg.MInterface;

public final class MTrees {

    private MTrees() {
    }

    /**
     * Pairs the two and makes the class implement the interface (once).
     */
    public static MIntfImpl getIntfImpl(MInterface intf, MClass impl) {
        impl.addInterface(intf);
        return new MIntfImpl(intf, impl);
    }
}
