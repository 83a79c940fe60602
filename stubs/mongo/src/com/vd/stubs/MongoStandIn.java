/*
 * Stand-in for a MongoDB server, which no package registry here serves: starts the in-memory
 * mongo-java-server on a host and port (arguments, default localhost 27017) until stopped.
 */
package com.vd.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public final class MongoStandIn {

    public static MongoServer start(String host, int port) {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind(host, port);
        return server;
    }

    public static void main(String[] args) throws InterruptedException {
        String host = args.length > 0 ? args[0] : "localhost";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 27017;
        start(host, port);
        System.out.println("MongoDB stand-in listening on " + host + ":" + port);
        Thread.currentThread().join();
    }

    private MongoStandIn() {
    }
}
