/*
 * Finds installed library versions by scanning a directory for non-empty subfolders whose names
 * start with "vaadin-all-". If none match, it falls back to the parent folder. The results are
 * kept sorted highest first, and the lookups rely on that order: the first entry whose directory
 * name lacks "beta" counts as the latest stable one. Until scan has run, or when nothing is found,
 * the lookups return UNKNOWN or "unknown".
 */
package com.vd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class VaadinVersions {
    /**
     * Fallback when no scanned entry fits. Its directory is null, so it must not reach code that
     * calls getName on that directory.
     */
    public static final VaadinVersion UNKNOWN = new VaadinVersion() {
        @Override
        public String getVersion() {
            return "unknown";
        }

        @Override
        public File getLibsRootDirectory() {
            return null;
        }
    };

    /**
     * Filled only by scan, through addVersion, and kept highest version first.
     */
    private final List<VaadinVersion> all = new ArrayList<VaadinVersion>();
    private File rootDir;

    public synchronized File getRootDir() {
        return rootDir;
    }

    public List<VaadinVersion> getAllVersions() {
        return Collections.unmodifiableList(all);
    }

    /**
     * Joins versions with spaces. trim drops the trailing space, and an empty list yields an empty
     * string.
     */
    public String getAllVersionsAsString() {
        StringBuffer sb = new StringBuffer();
        for (VaadinVersion v : all) {
            sb.append(v.getVersion() + " ");
        }
        return sb.toString().trim();
    }

    /**
     * An exact string match wins, so "7.6.2" returns that entry. A null or unmatched version falls
     * back to the first entry whose directory name has no "beta" in any case, which is the highest
     * non-beta entry.
     */
    public VaadinVersion getBestVersion(String version) {
        if (version != null) {
            for (VaadinVersion v : all) {
                if (v.getVersion().equals(version)) {//specific version
                    return v;
                }
            }
        }
        for (VaadinVersion v : all) {//latest stable
            if (!v.getLibsRootDirectory().getName().toLowerCase().contains("beta")) {//if not beta
                return v;
            }
        }
        return UNKNOWN;
    }

    public String getDefaultVaadinVersion() {
        for (VaadinVersion v : all) {//latest stable
            if (!v.getLibsRootDirectory().getName().toLowerCase().contains("beta")) {//if not beta
                return v.getVersion();
            }
        }
        return UNKNOWN.getVersion();
    }

    /**
     * Replaces the previous result. If rootDir is missing or is not a directory, the list stays
     * empty.
     */
    public synchronized void scan(File rootDir) {
        this.rootDir = rootDir;
        all.clear();
        if (rootDir.exists() && rootDir.isDirectory()) {
            for (final File dir : rootDir.listFiles()) {
                if (dir.isDirectory() && dir.getName().startsWith("vaadin-all-") && dir.listFiles().length > 0) {//folder exists and is not empty
                    addVersion(dir);
                }
            }
            // Any exception while reading the parent, for example when rootDir has no parent, is
            // printed, and sorting proceeds with whatever was added.
            if (all.isEmpty()) {//nothing found: also check the parent folder
                try {
                    for (File dir : rootDir.getParentFile().listFiles()) {
                        if (dir.isDirectory() && dir.getName().startsWith("vaadin-all-") && dir.listFiles().length > 0) {//folder exists and is not empty
                            addVersion(dir);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Collections.sort(all, new Comparator<VaadinVersion>() {
                @Override
                public int compare(VaadinVersion o1, VaadinVersion o2) {
                    // Numeric parts compare as numbers, so "7.10.0" sorts above "7.9.0".
                    return -compareVersions(o1.getVersion(), o2.getVersion());//descending order (greatest on top)
                }
            });
        }
    }

    /**
     * Compares dot-separated parts in turn. The regex drops leading zeros and any non-digit tail,
     * and a longer digit run counts as the larger number. Ties fall back to plain string order, so
     * "2" against "2-beta" is negative. If every shared part is equal, the version with fewer
     * parts is smaller, so "7.6" ranks below "7.6.1".
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < pa.length && i < pb.length; i++) {
            String na = pa[i].replaceAll("^0*(\\d*).*$", "$1");
            String nb = pb[i].replaceAll("^0*(\\d*).*$", "$1");
            int c = na.length() != nb.length() ? na.length() - nb.length() : na.compareTo(nb);
            if (c == 0) {
                c = pa[i].compareTo(pb[i]);
            }
            if (c != 0) {
                return c;
            }
        }
        return pa.length - pb.length;
    }

    void addVersion(final File directory) {
        // The version is the directory name minus the prefix, so "vaadin-all-7.6.2" gives "7.6.2".
        final String version = directory.getName().substring("vaadin-all-".length()).trim();
        all.add(new VaadinVersion() {
            @Override
            public String getVersion() {
                return version;
            }

            @Override
            public File getLibsRootDirectory() {
                return directory;
            }
        });
    }

}
