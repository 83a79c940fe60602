package com.vd.runtime.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;

public class JSONToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void documentRoundTripsWithNestedListAndDate() throws Exception {
        Date date = new Date(1420070400123L);
        BasicDBObject dump = new BasicDBObject("name", "Project ü").append("MProjects", new BasicDBObject("dateLastModified", date))
                .append("MComponents", Arrays.asList(new BasicDBObject("_id", "a"), new BasicDBObject("_id", "b")));
        File file = folder.newFile();
        JSONTools.jsonToFile(dump, file, true);

        BasicDBObject read = JSONTools.fileToJson(file);
        assertEquals("Project ü", read.getString("name"));
        assertEquals(date, ((BasicDBObject) read.get("MProjects")).getDate("dateLastModified"));
        assertTrue(read.get("MComponents") instanceof BasicDBList);
        assertEquals("b", ((BasicDBObject) ((BasicDBList) read.get("MComponents")).get(1)).getString("_id"));
    }
}
