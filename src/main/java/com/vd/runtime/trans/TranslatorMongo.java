/*
 * Stores and looks up translations in MongoDB, one collection per locale, each document holding a
 * key as its _id and the translated text in value. Writes go straight to the database, so save has
 * nothing to do. A lookup that finds nothing falls through to onMissing, which by default stores
 * the key as its own translation and returns it.
 */
package com.vd.runtime.trans;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Translator with MongoDB.
 */
public class TranslatorMongo implements Translator {

    private final DB database;
    /**
     * When true, onMissing writes each untranslated key back as its own value; the one-argument
     * constructor turns this on.
     */
    protected final boolean addMissings;

    public TranslatorMongo(DB database) {
        this(database, true);
    }

    public TranslatorMongo(DB database, boolean addMissings) {
        super();
        this.database = database;
        this.addMissings = addMissings;
    }

    protected String getCollectionName(Locale locale) {
        // Locales with the same display language, such as regional variants, share one collection.
        return locale.getDisplayLanguage();
    }

    @Override
    public Map<Locale, Map<String, String>> getAvailableTranslations() {
        Map<Locale, Map<String, String>> map = new HashMap<Locale, Map<String, String>>();
        // Only collections whose names match some JVM locale's display language are read; an empty
        // collection is left out.
        for (Locale locale : Locale.getAvailableLocales()) {
            if (database.collectionExists(getCollectionName(locale))) {
                Map<String, String> keys = new HashMap<String, String>();
                DBCollection collection = database.getCollection(getCollectionName(locale));
                for (DBObject o : collection.find()) {
                    keys.put((String) o.get("_id"), (String) o.get("value"));
                }
                if (!keys.isEmpty()) {
                    map.put(locale, Collections.unmodifiableMap(keys));
                }
            }
        }
        return Collections.unmodifiableMap(map);
    }

    @Override
    public final void save() {
    }

    @Override
    public final void addTranslation(Locale locale, String key, String value) {
        DBCollection collection = database.getCollection(getCollectionName(locale));
        BasicDBObject instance = new BasicDBObject("_id", key);
        // Reading first makes the write an insert for a new key and an update of the existing
        // document otherwise.
        BasicDBObject o = (BasicDBObject) collection.findOne(instance);
        if (o == null) {
            instance.put("_id", key);
            instance.put("value", value);
            collection.insert(instance);
        } else {
            o.put("value", value);
            collection.update(instance, o);
        }
    }

    @Override
    public void removeTranslation(Locale locale, String key) {
        DBCollection collection = database.getCollection(getCollectionName(locale));
        collection.remove(new BasicDBObject("_id", key));
    }

    @Override
    public boolean hasTranslation(Locale locale, String key) {
        DBCollection collection = database.getCollection(getCollectionName(locale));
        return collection.findOne(new BasicDBObject("_id", key)) != null;
    }

    @Override
    public String translate(Locale locale, String key) {
        DBCollection collection = database.getCollection(getCollectionName(locale));
        BasicDBObject o = (BasicDBObject) collection.findOne(new BasicDBObject("_id", key));
        if (o != null) {
            return o.getString("value");
        } else if (key.toUpperCase().equals(key) && !key.toLowerCase().equals(key)) {
            String candidate = translate(locale, key.toLowerCase());
            return (candidate != null ? candidate.toUpperCase() : candidate);
        }
        return onMissing(locale, key);
    }

    /**
     * On missing key.
     */
    protected String onMissing(Locale locale, String key) {
        if (this.addMissings) {
            // Stored so the next translate of this key finds a document.
            this.addTranslation(locale, key, key);
        }
        return key;
    }
}
