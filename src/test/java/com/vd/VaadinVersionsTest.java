/*
 * Checks how VaadinVersions scans a folder of library directories and picks versions. Each test
 * builds the directories in a temporary folder. A directory counts as a version only when it is
 * named vaadin-all-<version> and holds vaadin-server.jar. The tests check the order the found
 * versions are listed in, which version a request returns, and the UNKNOWN result when nothing
 * qualifies.
 */
package com.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VaadinVersionsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates one directory under the temporary root, with an empty vaadin-server.jar only when
     * withJar is true.
     */
    private void library(String dir, boolean withJar) throws IOException {
        File d = folder.newFolder(dir);
        if (withJar) {
            new File(d, "vaadin-server.jar").createNewFile();
        }
    }

    @Test
    public void scanKeepsNonEmptyVersionFoldersAndPicksTheBest() throws IOException {
        library("vaadin-all-7.7.17", true);
        library("vaadin-all-7.8.0.beta1", true);
        // Both the 7.9.0 directory, which has no jar, and the other-7.1.0 directory, whose prefix
        // differs, are expected to be skipped.
        library("vaadin-all-7.9.0", false);
        library("other-7.1.0", true);
        VaadinVersions versions = new VaadinVersions();
        versions.scan(folder.getRoot());

        // Versions are listed newest first, so 7.8.0.beta1 comes before 7.7.17.
        assertEquals("7.8.0.beta1 7.7.17", versions.getAllVersionsAsString());
        assertEquals("7.8.0.beta1", versions.getBestVersion("7.8.0.beta1").getVersion());
        // A request for 6.0, which is not installed, falls back to 7.7.17, the same version a null
        // request and the default give, not to the beta.
        assertEquals("7.7.17", versions.getBestVersion("6.0").getVersion());
        assertEquals("7.7.17", versions.getBestVersion(null).getVersion());
        assertEquals("7.7.17", versions.getDefaultVaadinVersion());
    }

    @Test
    public void versionPartsCompareAsNumbers() throws IOException {
        // Compared as text, 9 would beat 17; numeric parts make 7.7.17 the newer of the two.
        library("vaadin-all-7.7.9", true);
        library("vaadin-all-7.7.17", true);
        VaadinVersions versions = new VaadinVersions();
        versions.scan(folder.getRoot());
        assertEquals("7.7.17", versions.getDefaultVaadinVersion());
    }

    @Test
    public void noVersionFolderGivesUnknown() {
        VaadinVersions versions = new VaadinVersions();
        versions.scan(folder.getRoot());
        // With no version directory at all, the UNKNOWN constant itself is returned.
        assertSame(VaadinVersions.UNKNOWN, versions.getBestVersion("7.7.17"));
    }
}
