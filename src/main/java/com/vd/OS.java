/*
 * Reports the operating system and the local host's name and address. The host lookups fall back
 * to fixed defaults on any exception.
 */
package com.vd;

import java.net.InetAddress;

/**
 * Operating system and local host facts. Used from static initializers, so nothing here throws.
 */
public final class OS {

    /**
     * String.valueOf turns a missing property into "null", so the checks below return false
     * instead of failing. Lowercasing once makes "win" and "mac" case-insensitive.
     */
    private static final String NAME = String.valueOf(System.getProperty("os.name")).toLowerCase();

    public static String getLocalhostHostName() {
        try {
            // Any failure of the lookup, checked or not, is caught and replaced by a fixed name.
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "localhost";
        }
    }

    public static String getLocalhostIP() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            return "127.0.0.1";
        }
    }

    public static boolean isWindows() {
        return NAME.contains("win");
    }

    public static boolean isMac() {
        return NAME.contains("mac");
    }

    private OS() {
    }
}
