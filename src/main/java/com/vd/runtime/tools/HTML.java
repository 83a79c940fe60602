package com.vd.runtime.tools;

import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Label;

/**
 * HTML labels and markup. The texts are not escaped.
 */
public final class HTML {

    private HTML() {
    }

    /**
     * A Label rendering its value as HTML.
     */
    public static Label Label(String html) {
        return new Label(html, ContentMode.HTML);
    }

    public static String h2(String text) {
        return "<h2>" + text + "</h2>";
    }

    public static String h3(String text) {
        return "<h3>" + text + "</h3>";
    }
}
