/*
 * Holds the process-wide settings for a MongoDB connection and for the directories holding Vaadin
 * and application libraries, built once as the INSTANCE singleton. The constructor picks a
 * properties file path, sets OS-dependent defaults, then loadProperties overrides them from that
 * file and scans the Vaadin libs directory into VERSIONS, and reportProperties logs the outcome.
 * Most accessors are synchronized on the instance. The MongoDB connection is created lazily and
 * cached until a host change or a validity check clears it.
 */
package com.vd;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.vd.core.DesignerVaadinComponents;
import com.vd.persistence.MConnection;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JaVaDeConfiguration {

    public static final String LOCALHOST_NAME = OS.getLocalhostHostName();
    public static final String LOCALHOST_IP = OS.getLocalhostIP();

    private static final Logger logger = LoggerFactory.getLogger(JaVaDeConfiguration.class.getName());
    /**
     * Declared after logger and the host constants so that those statics are already set when this
     * constructor runs and logs through reportProperties.
     */
    public static final JaVaDeConfiguration INSTANCE = new JaVaDeConfiguration();
    public static final boolean PRODUCTION_MODE = true;
    private final String javadeProperties;
    /**
     * Set to true only when a properties file was read and applied without an exception; it stays
     * false when defaults are used.
     */
    private final AtomicBoolean propertiesLoaded = new AtomicBoolean(false);
    // mongodb settings
    private String mdbHost;
    private int mdbPort;
    private String mdbDatabaseName;
    private String mdbUsername;
    private String mdbPassword;
    private MConnection mdbConnection;
    private boolean enableConfs;
    private File vaadinLibsDir;
    private File javadeLibsDir;
    /**
     * Filled by scan() on the Vaadin libs directory in every branch of loadProperties, except when
     * an exception is thrown before that step while reading the file.
     */
    private final VaadinVersions VERSIONS = new VaadinVersions();
    /**
     * Used as the _id of the single document that holds designer component settings in the
     * VDProjectConfiguration collection.
     */
    private static final String DesignerVaadinComponentsConf = "DesignerVaadinComponentsConf";

    JaVaDeConfiguration() {


        // special case for openshift production server
        boolean isOpenShift = new File("/var/lib/openshift/OPENSHIFT_APP_ID/app-root/data/javade.openshift.properties").exists();
        // If the fixed deployment file exists it wins; otherwise the path comes from the
        // javade.properties system property, which may be null.
        javadeProperties = (!isOpenShift) ? System.getProperty("javade.properties") : "/var/lib/openshift/OPENSHIFT_APP_ID/app-root/data/javade.openshift.properties";

        // Defaults that loadProperties may override; null credentials mean the connection is
        // opened without authentication data.
        mdbHost = "localhost";
        mdbPort = 27017;
        mdbDatabaseName = "VaadinDesigner";
        mdbUsername = null;
        mdbPassword = null;

        enableConfs = true;

        // default settings depending on the operating system

        if (OS.isWindows()) {

            vaadinLibsDir = new File("C:/jbdevstudio/workspace/JaVaDe/lib");
            javadeLibsDir = new File("C:/jbdevstudio/workspace/JaVaDe/lib/web-inf");

        } else if (OS.isMac()) {

            String HOME = System.getProperty("user.home");
            vaadinLibsDir = new File(HOME + "/Applications/workspace/JaVaDe/lib");
            javadeLibsDir = new File(HOME + "/Applications/workspace/JaVaDe/web-inf");

        } else { // we presume it is linux 

            vaadinLibsDir = new File("/etc/JaVaDe/vaadin-libs");
            javadeLibsDir = new File("/etc/JaVaDe/javade-libs");

        }

        // Loading must run after the OS defaults are set, because each property falls back to the
        // current field value.
        loadProperties();
        reportProperties();

    }

    public String getJavadeProperties() {
        return javadeProperties;
    }

    public boolean propertiesLoaded() {
        return propertiesLoaded.get();
    }

    /**
     * A null or empty path, or a path to a missing file, leaves all defaults in place and only
     * scans the default Vaadin libs directory.
     */
    private void loadProperties() {

        // load the javade.properties file if exists
        if (javadeProperties == null || javadeProperties.isEmpty()) {
            // we stick with the defaults

            VERSIONS.scan(vaadinLibsDir);
            return;
        }

        if (new File(javadeProperties).exists()) {

            logger.info("loading " + javadeProperties);

            try {

                Properties properties = new Properties();
                try (FileInputStream in = new FileInputStream(new File(javadeProperties))) {
                    properties.load(in);
                }

                mdbHost = properties.getProperty("mdbHost", mdbHost);
                // A non-numeric value such as "abc" throws NumberFormatException here; the catch
                // then leaves propertiesLoaded false, keeps mdbHost as already read, and skips the
                // Vaadin scan.
                mdbPort = Integer.valueOf(properties.getProperty("mdbPort", String.valueOf(mdbPort)));
                mdbDatabaseName = properties.getProperty("mdbDatabaseName", mdbDatabaseName);

                mdbUsername = properties.getProperty("mdbUsername", mdbUsername);
                // A blank value such as "  " is turned into null so that no empty username is
                // passed to the connection.
                if (mdbUsername != null && mdbUsername.trim().isEmpty()) {
                    mdbUsername = null;
                }

                mdbPassword = properties.getProperty("mdbPassword", mdbPassword);
                if (mdbPassword != null && mdbPassword.trim().isEmpty()) {
                    mdbPassword = null;
                }

                vaadinLibsDir = new File(properties.getProperty("vaadinLibsDir", vaadinLibsDir.getPath()));
                javadeLibsDir = new File(properties.getProperty("javadeLibsDir", javadeLibsDir.getPath()));

                // Only the exact text "true" enables this; "TRUE" or "yes" disables it.
                enableConfs = properties.getProperty("enable.confs", "true").equals("true");

                VERSIONS.scan(vaadinLibsDir);

                propertiesLoaded.set(true);

            } catch (Exception e) {
                e.printStackTrace();
                propertiesLoaded.set(false);
            }

        } else {

            VERSIONS.scan(vaadinLibsDir);

        }

    }

    public void reportProperties() {

        logger.info("-----------------------------------------------------------------------------------");
        logger.info("javade.properties = " + javadeProperties);
        logger.info("properties loaded = " + propertiesLoaded.get());
        logger.info("mdbHost           = " + this.mdbHost);
        logger.info("mdbPort           = " + this.mdbPort);
        logger.info("mdbDatabaseName   = " + this.mdbDatabaseName);
        logger.info("mdbUsername       = " + this.mdbUsername);
        // The password is masked; a null password is logged as "null".
        logger.info("mdbPassword       = " + (this.mdbPassword == null ? null : "********"));
        logger.info("vaadinLibsDir     = " + this.vaadinLibsDir + " (exists: " + vaadinLibsDir.exists() + ")");
        logger.info("javadeLibsDir     = " + this.javadeLibsDir + " (exists: " + javadeLibsDir.exists() + ")");
        logger.info("enableConfs       = " + this.enableConfs);

        logger.info("vaadin versions   = " + VERSIONS.getAllVersionsAsString());

        logger.info("-----------------------------------------------------------------------------------");

    }

    public synchronized String getJavadeLibsDirPath() {
        return this.javadeLibsDir.getPath();
    }

    public synchronized void setJavadeLibsDirPath(String javadeLibsDirPath) {
        this.javadeLibsDir = new File(javadeLibsDirPath);
    }

    public synchronized String getVaadinLibsDirPath() {
        return this.vaadinLibsDir.getPath();
    }

    public synchronized void setVaadinLibsDirPath(String vaadinLibsDirPath) {
        this.vaadinLibsDir = new File(vaadinLibsDirPath);
    }

    /**
     * Reads the stored settings document; if none exists yet, the defaults are written instead.
     * For each key of the map from getDefaultConfs(false), a matching subdocument replaces that
     * entry with its stored prefix, highlight and expose values; keys with no subdocument keep
     * their default.
     */
    public synchronized void loadDesignerVaadinComponents() {

        MConnection connection = getMDBConnection();

        DBCollection collection = connection.getDatabase().getCollection("VDProjectConfiguration");

        BasicDBObject q = new BasicDBObject("_id", DesignerVaadinComponentsConf);
        BasicDBObject o = (BasicDBObject) collection.findOne(q);
        if (o == null) {
            saveDesignerVaadinComponents();
            return;
        }

        Map<String, Object[]> map = DesignerVaadinComponents.getDefaultConfs(false);
        for (String key : map.keySet()) {

            Object[] value = map.get(key);

            // Dots in keys are stored as underscores, so key "a.b.C" is read from field "a_b_C",
            // matching what saveDesignerVaadinComponents writes.
            BasicDBObject subdocument = (BasicDBObject) o.get(key.replace(".", "_"));

            if (subdocument != null) {

                map.put(key, new Object[]{subdocument.getString("prefix"), subdocument.getBoolean("highlight"), subdocument.getBoolean("expose")});

            }

        }
    }

    /**
     * Writes one document keyed by DesignerVaadinComponentsConf with a subdocument per component
     * key, built from getDefaultConfs(false); save() inserts or replaces the document with that
     * _id.
     */
    public synchronized void saveDesignerVaadinComponents() {

        MConnection connection = getMDBConnection();

        DBCollection collection = connection.getDatabase().getCollection("VDProjectConfiguration");

        BasicDBObject o = new BasicDBObject("_id", DesignerVaadinComponentsConf);
        BasicDBObject subdocument;

        Map<String, Object[]> map = DesignerVaadinComponents.getDefaultConfs(false);
        for (String key : map.keySet()) {

            Object[] value = map.get(key);

            subdocument = new BasicDBObject();

            String prefix = (String) value[0];

            // A null prefix becomes "C#"; any prefix without "#" gets one appended, so "My Prefix"
            // becomes "My Prefix#" and then "MyPrefix#" after spaces are removed below.
            if (prefix == null) {
                prefix = "C#";
            } else {
                if (!prefix.contains("#")) {
                    prefix += "#";
                }
            }

            prefix = prefix.trim().replace(" ", "");

            subdocument.put("prefix", prefix);
            subdocument.put("highlight", value[1]);
            subdocument.put("expose", value[2]);

            o.put(key.replace(".", "_"), subdocument);

        }

        collection.save(o);

    }

    /**
     * Drops the cached connection first so the check builds a new one from the current settings;
     * any RuntimeException while connecting or reaching the collection reports false.
     */
    public synchronized boolean isMDBConnectionValid() {

        try {

            mdbConnection = null;
            getMDBConnection().getDatabase().getCollection("VDProjectConfiguration");
            return true;

        } catch (RuntimeException e) {
            return false;
        }

    }

    /**
     * The database name is passed twice, in the first and fourth arguments of the MConnection
     * constructor.
     */
    public synchronized MConnection getMDBConnection() {

        if (mdbConnection == null) {
            mdbConnection = new MConnection(mdbDatabaseName, mdbHost, mdbPort, mdbDatabaseName, mdbUsername, (mdbPassword == null) ? null : mdbPassword.toCharArray());
        }

        return mdbConnection;

    }

    public synchronized VaadinVersion getVaadinDir(String version) {

        // The choice of version for the requested string is made by VaadinVersions.getBestVersion.
        return VERSIONS.getBestVersion(version);

    }

    public String getDefaultVaadinVersion() {
        return VERSIONS.getDefaultVaadinVersion();
    }

    public VaadinVersions getVaadinVersions() {
        return VERSIONS;
    }

    public synchronized File getVaadinLibsDir() {
        return vaadinLibsDir;
    }

    public synchronized File getJavadeLibsDir() {
        return javadeLibsDir;
    }

    /**
     * Clearing the cached connection makes the next getMDBConnection call build a new one for the
     * new host.
     */
    public synchronized void setMdbHost(String mdbHost) {
        this.mdbConnection = null;
        this.mdbHost = mdbHost;
    }

    /**
     * Also clears the cached connection so that the next call uses the new host and database name.
     */
    public synchronized void setMdbHost(String mdbHost, String mdbDatabaseName) {
        this.mdbConnection = null;
        this.mdbHost = mdbHost;
        this.mdbDatabaseName = mdbDatabaseName;
    }

    /**
     * Resets the cached connection before changing host, port and database name together.
     */
    public synchronized void setMdbHost(String mdbHost, int mdbPort, String mdbDatabaseName) {

        this.mdbConnection = null;
        this.mdbHost = mdbHost;
        this.mdbPort = mdbPort;
        this.mdbDatabaseName = mdbDatabaseName;

    }

    public synchronized int getMdbPort() {
        return mdbPort;
    }

    /**
     * Unlike the setMdbHost overloads, this setter leaves any cached connection in place.
     */
    public synchronized void setMdbPort(int mdbPort) {
        this.mdbPort = mdbPort;
    }

    public synchronized String getMdbDatabaseName() {
        return mdbDatabaseName;
    }

    public synchronized void setMdbDatabaseName(String mdbDatabaseName) {
        this.mdbDatabaseName = mdbDatabaseName;
    }

    public synchronized String getMdbUsername() {
        return mdbUsername;
    }

    public synchronized void setMdbUsername(String mdbUsername) {
        this.mdbUsername = mdbUsername;
    }

    public synchronized String getMdbPassword() {
        return mdbPassword;
    }

    public synchronized void setMdbPassword(String mdbPassword) {
        this.mdbPassword = mdbPassword;
    }

    public synchronized String getMdbHost() {
        return mdbHost;
    }

    /**
     * Reflects the enable.confs property, which defaults to true when no file is loaded or the key
     * is absent.
     */
    public synchronized boolean enableConfs() {
        return this.enableConfs;
    }

}
