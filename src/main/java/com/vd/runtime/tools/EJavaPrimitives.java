/*
 * Maps each primitive class, void included, to its wrapper class through a lookup table filled
 * once when the class loads, and passes every other class through unchanged.
 */
package com.vd.runtime.tools;

import java.util.HashMap;
import java.util.Map;

public final class EJavaPrimitives {

    /**
     * Keys are the nine primitive class objects; toNotPrimitiveType only reads it.
     */
    private static final Map<Class<?>, Class<?>> WRAPPERS = new HashMap<Class<?>, Class<?>>();

    static {
        WRAPPERS.put(boolean.class, Boolean.class);
        WRAPPERS.put(byte.class, Byte.class);
        WRAPPERS.put(char.class, Character.class);
        WRAPPERS.put(short.class, Short.class);
        WRAPPERS.put(int.class, Integer.class);
        WRAPPERS.put(long.class, Long.class);
        WRAPPERS.put(float.class, Float.class);
        WRAPPERS.put(double.class, Double.class);
        WRAPPERS.put(void.class, Void.class);
    }

    private EJavaPrimitives() {
    }

    /**
     * The wrapper of a primitive type (int.class gives Integer.class); any other type unchanged.
     */
    public static Class<?> toNotPrimitiveType(Class<?> type) {
        // A lookup miss, null included, returns the given type itself, so Integer.class or
        // String.class comes back as is.
        Class<?> wrapper = WRAPPERS.get(type);
        return wrapper != null ? wrapper : type;
    }
}
