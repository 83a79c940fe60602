package com.vd.runtime;

/**
 * Build information of a generated project. This source file is also the template the jar
 * generator copies into the project's default package, after replacing each token below with the
 * project name, the MD5 of the generated code, the generation date, the generating host, the
 * Vaadin versions and the MongoDB connection.
 */
public final class JaVaDeHash {

    public static final String PROJECT = "@{project}";
    public static final String VALUE = "@{value}";
    public static final String DATE = "@{date}";
    public static final String HOST = "@{host}";
    public static final String VAADIN_VERSION = "@{vaadin.version}";
    public static final String VAADIN_VERSION_COMPILED = "@{vaadin.version.compiled}";
    public static final String MONGO_HOST = "@{mongo.host}";
    public static final String MONGO_DATABASE = "@{mongo.database}";

    private JaVaDeHash() {
    }
}
