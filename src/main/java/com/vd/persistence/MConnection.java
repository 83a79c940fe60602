/*
 * Opens a MongoDB client for one host and port, with or without credentials, and checks that the
 * server answers before anything uses it. The client keeps the host and database name for callers,
 * and hands out the database and its collections through the legacy DB API.
 */
package com.vd.persistence;

import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

import org.bson.Document;

/**
 * One long-lived MongoDB client and its database. The constructor checks that the server answers,
 * so an unreachable server shows as the driver's unchecked exception.
 */
public final class MConnection {

    /**
     * Used as both the server selection timeout and the connect timeout, so a server that is down
     * fails within about three seconds.
     */
    private static final int TIMEOUT_MS = 3000;

    private final MongoClient client;
    private final String host;
    private final String databaseName;
    private final DB database;

    @SuppressWarnings("deprecation")
    public MConnection(String authDb, String host, int port, String databaseName, String username, char[] password) {
        this.host = host;
        this.databaseName = databaseName;
        MongoClientOptions options = MongoClientOptions.builder().serverSelectionTimeout(TIMEOUT_MS).connectTimeout(TIMEOUT_MS).build();
        ServerAddress address = new ServerAddress(host, port);
        // Credentials are added only when a username is given, and they authenticate against
        // authDb, which can differ from the data database.
        client = (username == null) ? new MongoClient(address, options)
                : new MongoClient(address, MongoCredential.createCredential(username, authDb, password), options);
        try {
            // Creating the client does not check the server; a ping forces a real round trip here.
            client.getDatabase(authDb).runCommand(new Document("ping", 1));
        } catch (RuntimeException e) {
            // Closing the client on failure frees its resources before the exception reaches the
            // caller.
            client.close();
            throw e;
        }
        // getDB is the deprecated legacy call, which is why the constructor suppresses deprecation
        // warnings.
        database = client.getDB(databaseName);
    }

    public DB getDatabase() {
        return database;
    }

    public DBCollection getDBCollection(String name) {
        return database.getCollection(name);
    }

    public String getHost() {
        return host;
    }

    public String getDatabaseName() {
        return databaseName;
    }
}
