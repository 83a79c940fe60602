/*
 * Shared base for generator tools: it holds file-type filters, copies or backs up a sibling
 * project folder, and deletes directory trees. Export and backup check that "../" plus the project
 * name exists, then choose a target folder from the local host name and hand it to an
 * ExportProject. Deletion runs in two passes. Files are removed first, each with several retries,
 * and then directories are removed children first. The filter constants are built once, when the
 * class loads, and are shared by all callers.
 */
package com.vd.generator;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

abstract class Baseclass
{
    protected static final String OS = System.getProperty("os.name").toLowerCase();
    /**
     * The match is a substring test anywhere in the lower-cased name, so any os.name containing
     * "win" counts as Windows.
     */
    protected static final boolean IS_WINDOWS = OS.indexOf("win") >= 0;
    protected static final File TEMP_DIR = IS_WINDOWS ? new File("C:/Syncronize") : new File("/users/devuser/synchronize");

    static {
        // Runs once, when the class is first loaded, so the temp folder exists before any subclass
        // code runs; if the folder is already there, mkdirs does nothing.
        TEMP_DIR.mkdirs();
    }

    protected static final FileFilter FILTER_DIR = new FileFilter() {
        @Override public boolean accept(final File file) {
            return file.isDirectory();
        }
    };

    /**
     * Matches only a directory named exactly ".svn", so a name like ".svn-old" still passes;
     * deleteFiles uses it for its second pass.
     */
    protected static final FileFilter FILTER_DIR_NOT_SVN = new FileFilter() {
        @Override public boolean accept(final File file) {
            return file.isDirectory() && !file.getName().equals(".svn");
        }
    };

    protected static final FileFilter DEFAULT_FILTER_FILE = buildFileFilter(".java", ".properties", ".jar");

    public static final FileFilter FILTER_JAVA_FILE = buildFileFilter(".java");

    public static final FileFilter FILTER_JAR_FILE = buildFileFilter(".jar");

    public static final FileFilter FILTER_XML_FILE = buildFileFilter(".xml");

    public static final FileFilter FILTER_PROPERTIES_FILE = buildFileFilter(".properties");

    public static final FileFilter FILTER_CSS_FILE = buildFileFilter(".css", ".scss");

    public static final FileFilter FILTER_IMG_FILE = buildFileFilter(".png", ".jpg");

    /**
     * Static fields are set from top to bottom, so each combined filter must stay below the
     * filters it joins; moving one above would leave it joining a field that is not yet set.
     */
    public static final FileFilter FILTER_JAVA_JAR_XML_FILE = buildFileFilter(FILTER_JAVA_FILE, FILTER_JAR_FILE, FILTER_XML_FILE);
    public static final FileFilter FILTER_JAVA_JAR_XML_PROPERTIES_FILE = buildFileFilter(FILTER_JAVA_JAR_XML_FILE, FILTER_PROPERTIES_FILE);
    public static final FileFilter FILTER_JAVA_JAR_XML_PROPERTIES_CSS_FILE = buildFileFilter(FILTER_JAVA_JAR_XML_PROPERTIES_FILE, FILTER_CSS_FILE);
    public static final FileFilter FILTER_JAVA_JAR_XML_PROPERTIES_CSS_IMG_FILE = buildFileFilter(FILTER_JAVA_JAR_XML_PROPERTIES_CSS_FILE, FILTER_IMG_FILE);

    protected Baseclass()
    {}

    /**
     * Copies the complete project into a specific location.
     *
     * @param name
     *
     * @throws IOException
     * @throws InterruptedException
     * @throws URISyntaxException
     */
    protected void exportProject(final String name) throws IOException, InterruptedException, URISyntaxException
    {
        // Both directly and overwrite default to true here.
        this.exportProject(name, true, true);
    }

    /**
     * Copies the complete project into a specific location.
     *
     * @param name
     * @param overwrite
     *
     * @throws IOException
     * @throws InterruptedException
     * @throws URISyntaxException
     */
    protected void exportProject(final String name, final boolean overwrite) throws IOException, InterruptedException, URISyntaxException
    {
        // Only overwrite is left to the caller; directly is fixed to true.
        this.exportProject(name, true, overwrite);
    }

    /**
     * Copies the complete project into a specific location.
     *
     * @param name
     * @param directly
     * @param overwrite
     *
     * @throws IOException
     * @throws InterruptedException
     * @throws URISyntaxException
     */
    protected void exportProject(final String name, final boolean directly, final boolean overwrite) throws IOException, InterruptedException, URISyntaxException
    {
        // The source is resolved against the working directory's parent; if it is missing, nothing
        // happens.
        if (new File("../" + name).exists()) {
            // Resolving the local host name can throw UnknownHostException, which leaves the
            // method as an IOException. The three checks below are independent, so a host matching
            // none of them exports nothing.
            final String hostName = InetAddress.getLocalHost().getHostName();

            if ("laptop.example".equals(hostName)) {
                // expoert the Java-Files
                new ExportProject("../" + name, "C:/Dropbox/HomeProjects", directly, overwrite);
            }

            if ("macbook.example".equals(hostName)) {
                // expoert the Java-Files
                new ExportProject("../" + name, "/users/devuser/Dropbox/HomeProjects", directly, overwrite);
            }

            if ("desktop.example".equals(hostName)) {
                // expoert the Java-Files
                new ExportProject("../" + name, "D:/Dropbox/AcerProjects", directly, overwrite);
            }
        }
    }

    /**
     * backups the data
     *
     * @param name
     * @param directly
     * @param overwrite
     *
     * @throws IOException
     * @throws InterruptedException
     * @throws URISyntaxException
     */
    protected void backupProject(final String name, final boolean directly, final boolean overwrite) throws IOException, InterruptedException, URISyntaxException
    {
        if (new File("../" + name).exists()) {

            // The yyyyMMdd stamp gives one target folder per day, so runs on the same day reuse it
            // and the overwrite flag decides what happens there.
            final String date = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());

            final String hostName = InetAddress.getLocalHost().getHostName();

            // Backups are made for only two of the three export hosts; on any other host the
            // method does nothing.
            if ("laptop.example".equals(hostName)) {
                new ExportProject("../" + name, "C:/Dropbox/HomeBackup-" + date, directly, overwrite);
            }

            if ("desktop.example".equals(hostName)) {
                new ExportProject("../" + name, "D:/Dropbox/AcerBackup-" + date, directly, overwrite);
            }
        }
    }

    /**
     * Delets the complete directory.
     *
     * @param file
     */
    public static void delete(final File file, final boolean debug) throws IOException
    {
        // Files must go first, because deleteDirs only succeeds once each directory has emptied.
        deleteFiles(file, null, debug);
        deleteDirs(file, debug);
    }

    /**
     * Delets all specific files in all Subfiles.
     *
     * @param file
     * @param filter
     */
    public static void delete(final File file, final FileFilter filter, final boolean debug) throws IOException
    {
        // Only files accepted by the filter are removed; every directory, even one left empty,
        // stays in place.
        deleteFiles(file, filter, debug);
    }

    /**
     * Delets all specific files in all Subfiles.
     *
     * @param file
     * @param filter
     */
    private static void deleteFiles(final File file, final FileFilter filter, final boolean debug) throws IOException
    {
        if (file.exists()) {
            if (file.isDirectory()) {
                // A filter from buildFileFilter accepts only regular files, so this loop does not
                // step into subfolders. With a null filter it lists everything, including .svn
                // folders.
                for (final File child : Arrays.asList((filter != null) ? file.listFiles(filter) : file.listFiles())) {
                    deleteFiles(child, filter, debug);
                }
                // This second pass reaches the nested folders the filter skipped. With a null
                // filter, folders are visited again, but by then they hold no files.
                for (final File f : Arrays.asList(file.listFiles(FILTER_DIR_NOT_SVN))) {
                    deleteFiles(f, filter, debug);
                }
            } else {
                if (debug) {
                    System.out.println("D " + file.getPath());
                }

                // decrementAndGet runs before the check, so the counter goes 9 down to 1 and
                // allows nine attempts; if the file still exists after that, the method returns
                // without an error.
                AtomicInteger tryies = new AtomicInteger(10);
                while (file.exists() && tryies.decrementAndGet() > 0) {
                    try {
                        // Clearing the read-only flag first lets deletion proceed where a
                        // read-only attribute would block it. Any failure is printed with a "?"
                        // prefix and its newlines removed, and the loop then tries again.
                        file.setWritable(true);
                        Files.deleteIfExists(file.toPath());
                    } catch (final Exception e) {
                        System.out.println("? " + file.getPath() + ": " + e.getMessage().replace("\n", ""));
                    }
                }
            }
        }
    }

    /**
     * Delets a directory.
     *
     * @param file
     */
    private static void deleteDirs(final File file, final boolean debug) throws IOException
    {
        // Regular files fail this check and are skipped. Children are handled first, so a parent
        // is emptied before its own deletion.
        if (file.exists() && file.isDirectory()) {
            for (final File child : Arrays.asList(file.listFiles())) {
                deleteDirs(child, debug);
            }

            if (debug) {
                System.out.println("D " + file.getPath());
            }
            file.setWritable(true);

            // Files.deleteIfExists fails on a directory that still has entries, so this waits
            // at most 9 rounds for the listing to become empty. Each round prints a dot and sleeps 0 to 9 ms
            // (Math.random() * 10 truncated).
            AtomicInteger tryies = new AtomicInteger(10);
            while (file.listFiles().length != 0 && tryies.decrementAndGet() > 0) {
                try {
                    System.out.println(".");
                    Thread.sleep(Double.valueOf(Math.random() * 10).intValue());
                } catch (final InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // If entries are still present after the wait, this throws DirectoryNotEmptyException,
            // and the caller gets it as an IOException.
            Files.deleteIfExists(file.toPath());
        }
    }

    /**
     * Builds a file filter.
     *
     * @param filetypes
     *
     * @return File filter
     */
    public static final FileFilter buildFileFilter(final String... filetypes)
    {
        // Accepts only regular files whose name ends with any of the given suffixes. The match is
        // case-sensitive, so "A.JAVA" fails ".java", and with no suffixes every file is rejected.
        return new FileFilter() {
            @Override public boolean accept(final File file) {
                for ( final String filetype : filetypes) {
                    if (file.isFile() && file.getName().endsWith(filetype)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Builds a filefilter as a combination of other filters.
     *
     * @param filters
     *
     * @return File Filter
     */
    public static final FileFilter buildFileFilter(final FileFilter... filters)
    {
        // Joins the given filters with OR and still requires a regular file; an empty list of
        // filters rejects everything.
        return new FileFilter() {
            @Override public boolean accept(final File file) {
                for ( final FileFilter filter : filters) {
                    if (file.isFile() && filter.accept(file)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Add Excluded Dirs to the List
     *
     * @param excludedRootFiles
     * @param projectRoot
     */
    protected static void addEclipseProjectExcludedRootFiles(final List<File> excludedRootFiles, final File projectRoot)
    {
        // Appends seven paths under projectRoot without checking whether they exist; calling this
        // twice on the same list adds each path twice.
        excludedRootFiles.add(new File(projectRoot,  "build"));
        excludedRootFiles.add(new File(projectRoot,  "bin"));
        excludedRootFiles.add(new File(projectRoot,  "temp"));
        excludedRootFiles.add(new File(projectRoot,  "tmp"));
        excludedRootFiles.add(new File(projectRoot,  "classpath"));
        excludedRootFiles.add(new File(projectRoot,  ".settings"));
        excludedRootFiles.add(new File(projectRoot,  ".externalToolBuilders"));
    }
}
