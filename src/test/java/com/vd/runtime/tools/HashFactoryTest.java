/*
 * Pins MD5 to fixed hex digests and checks that values are hashed by their text, so 7 and "7"
 * match while 8 differs.
 */
package com.vd.runtime.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class HashFactoryTest {

    @Test
    public void md5IsStableHexOfTheValuesText() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", HashFactory.MD5());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashFactory.MD5("abc"));
        assertEquals(HashFactory.MD5("p", 7), HashFactory.MD5("p", "7"));
        assertNotEquals(HashFactory.MD5("p", 7), HashFactory.MD5("p", 8));
    }
}
