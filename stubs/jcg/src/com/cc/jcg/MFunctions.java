// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

public final class MFunctions {

    private MFunctions() {
    }

    /**
     * Joins the words of a name, each starting upper case: "first name" gives "FirstName".
     */
    public static String camelize(String name) {
        StringBuilder camel = new StringBuilder();
        for (String word : name.split("[_\\-\\s.]+")) {
            camel.append(capitalize(word));
        }
        return camel.toString();
    }

    public static String setterMethodName(String name) {
        return "set" + camelize(name);
    }

    static String capitalize(String word) {
        return word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }
}
