package com.vd.runtime.trans;

import java.util.Locale;
import java.util.Map;

/**
 * Translations of text keys per locale.
 */
public interface Translator {

    /**
     * The keys and their translations of every locale that has some.
     */
    Map<Locale, Map<String, String>> getAvailableTranslations();

    /**
     * Makes the changes made so far persistent.
     */
    void save();

    void addTranslation(Locale locale, String key, String value);

    void removeTranslation(Locale locale, String key);

    boolean hasTranslation(Locale locale, String key);

    /**
     * The translation of key, or what the implementation gives for a missing one.
     */
    String translate(Locale locale, String key);
}
