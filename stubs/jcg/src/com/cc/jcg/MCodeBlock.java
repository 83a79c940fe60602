// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines of a method or constructor body, written one per line at the body's indentation.
 */
public class MCodeBlock {

    final List<String> lines = new ArrayList<String>();

    public static String tabs(int count) {
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < count; i++) {
            tabs.append('\t');
        }
        return tabs.toString();
    }

    public MCodeBlock addLine(String line) {
        lines.add(line);
        return this;
    }

    MCodeBlock addLines(CharSequence text) {
        if (text.length() > 0) {
            for (String line : text.toString().replace("\r", "").split("\n")) {
                lines.add(line);
            }
        }
        return this;
    }

    void write(StringBuilder out, String indent) {
        for (String line : lines) {
            out.append(indent).append(line).append('\n');
        }
    }
}
