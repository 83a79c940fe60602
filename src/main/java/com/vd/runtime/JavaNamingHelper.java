package com.vd.runtime;

import java.util.Arrays;

/**
 * Java names for generated code. Every name is built on camelize, so the names derived from a
 * component name and from its field name agree: getterMethodName(fieldname(x)) equals
 * getterMethodName(x), and methodName(fieldname(x), "get") equals getterMethodName(x).
 */
public final class JavaNamingHelper {

    private JavaNamingHelper() {
    }

    /**
     * UpperCamelCase identifier. Every character that cannot be part of a Java identifier, and
     * '_', is dropped and upper-cases the next letter; leading characters that cannot start an
     * identifier (digits) are dropped as well. The first letter is upper-cased and the others keep
     * their case. For example "first name" and "first_name" give "FirstName", "saveButton" gives
     * "SaveButton" and "Button#" gives "Button". Idempotent; "" gives "".
     */
    public static String camelize(String name) {
        StringBuilder sb = new StringBuilder(name.length());
        boolean upper = true;
        for (char c : name.toCharArray()) {
            if (c == '_' || !Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                upper = true;
            } else if (sb.length() > 0 || Character.isJavaIdentifierStart(c)) {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return sb.toString();
    }

    /**
     * lowerCamelCase identifier: camelize with the first letter lower-cased, for example
     * "MainController" gives "mainController". "" gives "".
     */
    public static String fieldname(String name) {
        String camelized = camelize(name);
        if (camelized.isEmpty()) {
            return camelized;
        }
        return Character.toLowerCase(camelized.charAt(0)) + camelized.substring(1);
    }

    /**
     * prefix followed by the camelized name: ("saveButton", "get") gives "getSaveButton".
     */
    public static String methodName(String name, String prefix) {
        return prefix + camelize(name);
    }

    public static String getterMethodName(String name) {
        return methodName(name, "get");
    }

    /**
     * The JavaBeans getter: "is" for a primitive boolean, "get" otherwise.
     */
    public static String getterMethodName(Class<?> type, String name) {
        return methodName(name, boolean.class.equals(type) ? "is" : "get");
    }

    public static String setterMethodName(String name) {
        return methodName(name, "set");
    }

    /**
     * A field name usable as a bean property: the JavaBeans introspector turns the accessors of
     * the returned name back into the same property name. So a second letter in upper case is
     * lower-cased, because the accessors of "xCoordinate" ("getXCoordinate") denote the property
     * "XCoordinate"; "xCoordinate" gives "xcoordinate".
     */
    public static String getCleanedFieldName(String fieldName) {
        String name = fieldname(fieldName);
        if (name.length() > 1 && Character.isUpperCase(name.charAt(1))) {
            return name.charAt(0) + name.substring(1, 2).toLowerCase() + name.substring(2);
        }
        return name;
    }

    /**
     * Java constant style: "orderItems" gives "ORDER_ITEMS", "urlField" gives "URL_FIELD".
     */
    public static String constantize(String name) {
        return fieldname(name).replaceAll("([\\p{Ll}\\d])(\\p{Lu})", "$1_$2")
                .replaceAll("(\\p{Lu})(\\p{Lu}\\p{Ll})", "$1_$2").toUpperCase();
    }

    /**
     * The characters of the text in ascending order, so texts holding the same characters in any
     * order give the same result.
     */
    public static String sort(String text) {
        char[] chars = text.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }
}
