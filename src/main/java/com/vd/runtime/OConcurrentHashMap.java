package com.vd.runtime;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A ConcurrentHashMap: thread-safe, no null keys or values, no guaranteed iteration order.
 */
public class OConcurrentHashMap<K, V> extends ConcurrentHashMap<K, V> {

    private static final long serialVersionUID = 1L;
}
