/*
 * Runs a TranslatorMongo on its own database through adding, overwriting, looking up a missing
 * key, removing and saving. It then checks the available translations per locale. The database is
 * dropped after each test.
 */
package com.vd.runtime.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.mongodb.DB;
import com.vd.JaVaDeConfiguration;
import com.vd.TestSupport;

public class TranslatorMongoTest {

    private DB database;

    @Before
    public void database() {
        TestSupport.startMongo();
        // a database of its own, so the available translations are only the ones added here
        database = JaVaDeConfiguration.INSTANCE.getMDBConnection().getDatabase().getMongo().getDB("TranslatorMongoTest");
    }

    @After
    public void drop() {
        database.dropDatabase();
    }

    @Test
    public void roundTripOverTwoLocales() {
        Translator translator = new TranslatorMongo(database);
        translator.addTranslation(Locale.ENGLISH, "hello", "Hello");
        translator.addTranslation(Locale.GERMAN, "hello", "Hallo");
        // Adding the same key again replaces its text.
        translator.addTranslation(Locale.GERMAN, "hello", "Guten Tag");
        assertEquals("Hello", translator.translate(Locale.ENGLISH, "hello"));
        assertEquals("Guten Tag", translator.translate(Locale.GERMAN, "hello"));

        assertFalse(translator.hasTranslation(Locale.GERMAN, "bye"));
        // A missing key translates to itself and is recorded, so hasTranslation then reports it.
        assertEquals("bye", translator.translate(Locale.GERMAN, "bye"));
        assertTrue(translator.hasTranslation(Locale.GERMAN, "bye"));

        translator.removeTranslation(Locale.ENGLISH, "hello");
        assertFalse(translator.hasTranslation(Locale.ENGLISH, "hello"));
        // Saved after removing the only English entry, so English drops out of the available
        // locales entirely.
        translator.save();

        Map<String, String> german = new HashMap<String, String>();
        german.put("hello", "Guten Tag");
        german.put("bye", "bye");
        Map<Locale, Map<String, String>> available = translator.getAvailableTranslations();
        // German keeps the overwritten text and the self-translated key.
        assertEquals(german, available.get(Locale.GERMAN));
        assertFalse(available.containsKey(Locale.ENGLISH));
    }
}
