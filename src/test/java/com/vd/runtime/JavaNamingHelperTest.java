/*
 * Checks JavaNamingHelper's name derivations on fixed examples and on a list of awkward inputs.
 * Each result must be a Java identifier, and the derivations must agree with each other and with
 * java.beans.Introspector.
 */
package com.vd.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.Introspector;

import org.junit.Test;

public class JavaNamingHelperTest {

    /**
     * Inputs with a space, an underscore, a symbol, a leading digit, a leading acronym and a
     * single letter.
     */
    private static final String[] NAMES = {"saveButton", "first name", "customer_id", "Button#", "1st row", "URLField", "xCoordinate", "a"};

    /**
     * Tests only character rules, so reserved words would pass.
     */
    private static boolean isIdentifier(String s) {
        if (s.isEmpty() || !Character.isJavaIdentifierStart(s.charAt(0))) {
            return false;
        }
        for (char c : s.toCharArray()) {
            if (!Character.isJavaIdentifierPart(c)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void camelizeGivesIdempotentUpperCamelIdentifiers() {
        assertEquals("SaveButton", JavaNamingHelper.camelize("saveButton"));
        assertEquals("FirstName", JavaNamingHelper.camelize("first name"));
        assertEquals("CustomerId", JavaNamingHelper.camelize("customer_id"));
        assertEquals("Button", JavaNamingHelper.camelize("Button#"));
        // The leading digit is dropped, so 1st row becomes StRow.
        assertEquals("StRow", JavaNamingHelper.camelize("1st row"));
        for (String name : NAMES) {
            String camelized = JavaNamingHelper.camelize(name);
            assertTrue(camelized, isIdentifier(camelized) && Character.isUpperCase(camelized.charAt(0)));
            // Camelizing a result a second time must not change it.
            assertEquals(camelized, JavaNamingHelper.camelize(camelized));
        }
    }

    @Test
    public void derivedNamesAreConsistentIdentifiers() {
        assertEquals("mainController", JavaNamingHelper.fieldname("MainController"));
        assertEquals("getFieldFirstName", JavaNamingHelper.methodName("firstName", "getField"));
        assertEquals("isFlag", JavaNamingHelper.getterMethodName(boolean.class, "flag"));
        assertEquals("getFlag", JavaNamingHelper.getterMethodName(Boolean.class, "flag"));
        assertEquals("ORDER_ITEMS", JavaNamingHelper.constantize("orderItems"));
        for (String name : NAMES) {
            String field = JavaNamingHelper.fieldname(name);
            String cleaned = JavaNamingHelper.getCleanedFieldName(field);
            assertTrue(field, isIdentifier(field) && isIdentifier(cleaned) && isIdentifier(JavaNamingHelper.constantize(cleaned)));
            // the prototype getter of a component equals the one built from its field name
            String getter = JavaNamingHelper.getterMethodName(JavaNamingHelper.camelize(name));
            // methodName with the get prefix and getterMethodName on the field name must both give
            // the getter of the camelized input.
            assertEquals(getter, JavaNamingHelper.methodName(field, "get"));
            assertEquals(getter, JavaNamingHelper.getterMethodName(field));
            // the bean property of the cleaned name's accessors is the cleaned name
            assertEquals(cleaned, Introspector.decapitalize(JavaNamingHelper.getterMethodName(cleaned).substring(3)));
        }
    }
}
