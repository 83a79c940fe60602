/*
 * Plants a component whose project and child do not exist, a decorator whose component does not
 * exist and an unreferenced grid file. It then runs StorageCleanup.call first in report mode
 * (false) and then in solve mode (true). It checks how many messages name the planted items in
 * each mode, that reporting leaves the data in place while solving deletes it, and that a later
 * report finds nothing more.
 */
package com.vd.impexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.mongodb.BasicDBObject;
import com.vd.TestSupport;
import com.vd.persistence.MStorage;

public class StorageCleanupTest {

    private static final String COMPONENT = "cleanupOrphanComponent";
    private static final String DECORATOR = "cleanupNoSuchComponent-CSSDecorator";
    private static final String FILE = "cleanupUnusedFile";

    @BeforeClass
    public static void mongo() {
        TestSupport.startMongo();
    }

    /**
     * The messages of a run that name one of the planted items.
     */
    private static List<String> planted(List<String> problems) {
        // Filtering by the planted ids keeps the counts independent of any other data the cleanup
        // reports on.
        List<String> found = new ArrayList<String>();
        for (String problem : problems) {
            if (problem.contains(COMPONENT) || problem.contains(DECORATOR) || problem.contains(FILE)) {
                found.add(problem);
            }
        }
        return found;
    }

    @Test
    public void findsAndRemovesDanglingDocumentsAndUnusedFiles() throws Exception {
        MStorage.save("MComponents", new BasicDBObject("_id", COMPONENT).append("project", "cleanupNoSuchProject")
                .append("children", Arrays.asList("cleanupNoSuchChild")));
        MStorage.save("VComponentDecorators", new BasicDBObject("_id", DECORATOR).append("type", "CSSDecorator"));
        File file = File.createTempFile("cleanup", ".txt");
        Files.write(file.toPath(), "unused".getBytes("UTF-8"));
        MStorage.saveGridFile(FILE, "unused.txt", "text/plain", file);
        // The temp file only feeds the upload; the stored grid file is checked later by its id.
        file.delete();

        List<String> reported = planted(StorageCleanup.call(false));
        // Report mode gives four messages, and the component still loads afterwards, so reporting
        // removes nothing.
        assertEquals(reported.toString(), 4, reported.size());
        assertEquals(COMPONENT, MStorage.load("MComponents", COMPONENT).getString("_id"));

        List<String> solved = planted(StorageCleanup.call(true));
        // Solving yields six messages on the planted items, and afterwards all three are gone.
        assertEquals(solved.toString(), 6, solved.size());
        assertNull(MStorage.load("MComponents", COMPONENT));
        assertNull(MStorage.load("VComponentDecorators", DECORATOR));
        assertNull(MStorage.loadGridFSDBFile(FILE));

        // A further report names none of them.
        assertEquals(new ArrayList<String>(), planted(StorageCleanup.call(false)));
    }

    @Test
    public void decoratorOfARemovedComponentGoesWithItEvenWhenItsIconIsMissing() throws Exception {
        MStorage.save("MComponents", new BasicDBObject("_id", "cleanupProjectless").append("project", "cleanupNoSuchProject")
                .append("children", Arrays.asList()));
        MStorage.save("VComponentDecorators", new BasicDBObject("_id", "cleanupProjectless-IconDecorator")
                .append("getIconId", "cleanupNoSuchIcon"));

        // The decorator's id is the component id plus a suffix, and its icon id points nowhere,
        // yet both the component and the decorator are removed.
        StorageCleanup.call(true);
        assertNull(MStorage.load("MComponents", "cleanupProjectless"));
        assertNull(MStorage.load("VComponentDecorators", "cleanupProjectless-IconDecorator"));
    }
}
