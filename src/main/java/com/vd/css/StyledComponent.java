/*
 * Injects a stylesheet into a Vaadin container. The style.css file in the "_resources" subpackage
 * of the concrete subclass's package is wrapped in a STYLE element inside a hidden, zero-size HTML
 * label. getCssInvalidChars separately reports which characters of a CSS string fall outside a
 * whitelist of ASCII letters, digits, whitespace and some punctuation.
 */
package com.vd.css;

import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.Label;
import com.vd.runtime.components.ECssLayout;
import com.vd.runtime.tools.EResources;
import com.vd.runtime.tools.EStringBuffer;
import com.vd.runtime.tools.HTML;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

@Deprecated
public abstract class StyledComponent {

    private static final String VALID_CSS_CHARS = "qwertzuioplkjhgfdsayxcvbnm1234567890";

    private static final String VALID_CSS_SPECIAL_CHARS = " \t\n#{}:;.-,()[]\"'";

    public static String getCssInvalidChars(String css) {
        String CHARS = "";
        CHARS += VALID_CSS_CHARS.toLowerCase();
        // VALID_CSS_CHARS is already lowercase, so only this uppercase copy adds new characters.
        CHARS += VALID_CSS_CHARS.toUpperCase();
        CHARS += VALID_CSS_SPECIAL_CHARS;

        StringBuffer invalidChars = new StringBuffer();

        for (int i = 0; i < css.length(); i++) {
            String c = String.valueOf(css.charAt(i));
            // Each invalid character is reported once, in order of first appearance: "a@b@!"
            // yields "@!".
            if (!CHARS.contains(c) && !invalidChars.toString().contains(c)) {
                invalidChars.append(c);
            }
        }

        // Returns null, not an empty string, when every character is allowed.
        return invalidChars.length() == 0 ? null : invalidChars.toString();
    }

    protected final void addStyle(ComponentContainer root) {
        String css = getCSS();
        if (css != null && !css.isEmpty()) {
            Label embedded = HTML.Label("<STYLE type=\"text/css\">" + css + "</STYLE>");
            embedded.setHeight("0");
            embedded.setWidth("0");
            // The CSS text is concatenated into the HTML as is; the display:none wrapper keeps the
            // label from taking space.
            root.addComponent(new ECssLayout(embedded, "display:none;"));
        }
    }

    private String getCSS() {
        // A subclass in package com.x.y reads style.css from com.x.y._resources.
        String pckg = getClass().getPackage().getName().concat("._resources");
        InputStream resource = EResources.getResourceAsStream(getClass(), pckg, "style.css");

        EStringBuffer cssCode = new EStringBuffer("\n");
        cssCode.append(cssCode.getCarriageReturn());

        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(resource));
            String line = null;
            while ((line = in.readLine()) != null) {
                cssCode.appendLine(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (resource != null) {
                try {
                    resource.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        cssCode.append(cssCode.getCarriageReturn());

        return cssCode.toString();
    }
}
