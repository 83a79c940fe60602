package com.vd.runtime.json;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * MongoDB documents in JSON files, in the MongoDB extended JSON of com.mongodb.util.JSON: dates,
 * ObjectIds and binaries survive the round trip, nested documents come back as BasicDBObject and
 * arrays as BasicDBList.
 */
@SuppressWarnings("deprecation")
public final class JSONTools {

    private JSONTools() {
    }

    /**
     * Writes json to file in UTF-8. An existing file is replaced only when overwrite is true.
     */
    public static void jsonToFile(DBObject json, File file, boolean overwrite) throws IOException {
        if (!overwrite && file.exists()) {
            throw new IOException("file " + file + " exists");
        }
        Files.write(file.toPath(), com.mongodb.util.JSON.serialize(json).getBytes(StandardCharsets.UTF_8));
    }

    public static BasicDBObject fileToJson(File file) throws IOException {
        return (BasicDBObject) com.mongodb.util.JSON.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
