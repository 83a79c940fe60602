package com.vd.runtime.trans;

import com.vd.runtime.VCComponent;

import java.util.List;
import java.util.Locale;

/**
 * Superclass of the generated AllPrototypes class, which lists a new instance of every prototype
 * of a project.
 */
public abstract class AllPrototypesBase {

    /**
     * Adds the texts of every prototype's components as translation keys for locale.
     */
    protected static void addAllTranslationKeys(ComponentTranslator translator, Locale locale, List<VCComponent> prototypes) {
        for (VCComponent prototype : prototypes) {
            translator.addTranslationKeys(locale, prototype.getRootComponent());
        }
    }
}
