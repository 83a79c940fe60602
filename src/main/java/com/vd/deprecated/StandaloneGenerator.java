/*
 * Generates code for the given component into an MBundle.
 */
package com.vd.deprecated;

import com.cc.jcg.MBundle;
import com.vd.core.model.MComponent;

public interface StandaloneGenerator {

    void generateCode(MBundle mbundle, MComponent component);

}
