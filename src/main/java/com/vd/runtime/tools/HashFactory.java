package com.vd.runtime.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes used as MongoDB ids.
 */
public final class HashFactory {

    private HashFactory() {
    }

    /**
     * Lowercase hex MD5 (32 characters) of the concatenated String.valueOf of the values, so a
     * value gives the same hash whatever its static type; null values hash as "null".
     */
    public static String MD5(Object... values) {
        StringBuilder text = new StringBuilder();
        for (Object value : values) {
            text.append(String.valueOf(value));
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // every Java platform must provide MD5
            throw new IllegalStateException(e);
        }
    }
}
