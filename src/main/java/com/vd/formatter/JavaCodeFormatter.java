/*
 * Takes Java source that may arrive HTML-escaped with "<br/>" line breaks, restores plain text,
 * formats it with the Eclipse JDT code formatter and returns the result, optionally re-escaping
 * angle brackets. The constructor cleans the source once, and call() then uses it both for
 * formatting and as the fallback. The formatter options start from the Java-conventions defaults,
 * then get the compiler level from JAVA_CORE_VERSION, then any settings read from an XML resource.
 * That resource is copied once to a temporary file kept in a static field shared by all instances.
 * If no edit is produced or anything is thrown, the cleaned source is returned instead.
 */
package com.vd.formatter;

import com.cc.jcg.tools.XmlVisitorElement;
import com.cc.jcg.tools.XmlVisitorException;
import com.vd.runtime.tools.EResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.formatter.DefaultCodeFormatterConstants;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;
import org.w3c.dom.Element;

public class JavaCodeFormatter implements Callable<String> {
    /**
     * Instance field used as the value of the target platform, source and compliance options, so
     * it must be set before call() to take effect.
     */
    public String JAVA_CORE_VERSION = "1.7";
    /**
     * Resource name looked up in this class's package; it is read only when the cached temporary
     * copy is missing.
     */
    public static String JAVA_FORMATTER_FILENAME = "java-formatter.xml";
    /**
     * Shared temporary copy of the formatter settings; it is rebuilt whenever it is null or the
     * file no longer exists.
     */
    private static File JAVA_FORMATTER_FILE = null;
    /**
     * Used both to normalise line breaks in the input and as the formatter's line delimiter, so
     * the output keeps one separator style.
     */
    private static final String LINE_SEPARATOR = System
            .getProperty("line.separator");
    private final String source;
    private final boolean escapeOutput;

    public JavaCodeFormatter(String source, boolean escapeOutput) {
        this.source = cleanSource(source);

        this.escapeOutput = escapeOutput;
    }

    private String cleanSource(String source) {
        // Entities are decoded before "<br/>" is matched, so an encoded "&lt;br/&gt;" also ends up
        // as a line break.
        String cleaned = source.replace("&lt;", "<").replace("&gt;", ">");

        // On a platform whose separator is "\r\n", "int a;\nint b;" becomes "int a;\r\nint b;".
        cleaned = cleaned.replace("\n", LINE_SEPARATOR);
        // Only the exact form "<br/>" is matched; "<br>" or "<br />" stay in the text.
        cleaned = cleaned.replace("<br/>", LINE_SEPARATOR);

        return cleaned;
    }

    @Override
    public String call() throws Exception {
        try {
            System.out.println("formatting java source code of lenght "
                    + source.length());

            Map options = DefaultCodeFormatterConstants
                    .getJavaConventionsSettings();

            options.put(
                    "org.eclipse.jdt.core.compiler.codegen.targetPlatform",
                    JAVA_CORE_VERSION);
            options.put("org.eclipse.jdt.core.compiler.source",
                    JAVA_CORE_VERSION);
            options.put("org.eclipse.jdt.core.compiler.compliance",
                    JAVA_CORE_VERSION);
            // Added last, so any XML setting with the same id overrides both the defaults and the
            // three compiler options above.
            options.putAll(loadJavaFormatterOptions());

            CodeFormatter formatter = ToolFactory.createCodeFormatter(options);

            // Formats the whole text from offset 0 at indentation level 0; a null edit means the
            // formatter could not handle the input, which leads to the fallback return.
            TextEdit edit = formatter.format(CodeFormatter.K_UNKNOWN, source, 0, source.length(),
                    0, LINE_SEPARATOR);

            // second pass with the same kind (unknown: the formatter finds out whether it is a
            // compilation unit, class body, statements or an expression)
            if (edit != null) {
                edit = formatter
                        .format(CodeFormatter.K_UNKNOWN, source,
                                0, source.length(), 0, LINE_SEPARATOR);
            }

            if (edit != null) {
                // The edit's offsets refer to source, so it must be applied to a document holding
                // exactly that text.
                IDocument document = new Document(source);
                edit.apply(document);

                String output = document.get();

                // Only "<" and ">" are escaped, mirroring what cleanSource decoded; "&" is left as
                // it is.
                return escapeOutput ? output.replace("<", "&lt;").replace(">",
                        "&gt;") : output;
            }
        } catch (Throwable e) {
        }

        // Reached when no edit was produced or any Throwable was caught; it returns the cleaned
        // text, not the constructor argument.
        return escapeOutput ? source.replace("<", "&lt;").replace(">", "&gt;")
                : source;
    }

    /**
     * Collects an id-to-value pair for each "setting" element the visitor reports. A repeated id
     * keeps the last value, and a missing attribute yields an empty string.
     */
    private Map<String, String> loadJavaFormatterOptions()
            throws XmlVisitorException {

        final Map<String, String> map = new HashMap<>();

        try {
            XmlVisitorElement visitor = new XmlVisitorElement(
                    getJavaFormatterFile()) {
                @Override
                protected void onElement(Element element)
                        throws XmlVisitorException {

                    if (element.getNodeName().equals("setting")) {
                        map.put(element.getAttribute("id"),
                                element.getAttribute("value"));
                    }
                }
            };

            visitor.call();
        } catch (XmlVisitorException e) {
            // Visitor errors pass through unchanged; any other exception, including an IOException
            // from copying the resource, is wrapped in an XmlVisitorException.
            throw e;
        } catch (Exception e) {
            throw new XmlVisitorException(e);
        }

        return map;
    }

    private File getJavaFormatterFile() throws IOException {

        if ((JAVA_FORMATTER_FILE == null)
                || (!JAVA_FORMATTER_FILE.exists())) {
            // The resource is resolved relative to this class's package.
            InputStream in = EResources.getResourceAsStream(
                    JavaCodeFormatter.class.getPackage(),
                    JAVA_FORMATTER_FILENAME);

            // createTempFile picks a unique name with this prefix and suffix in the default
            // temporary directory.
            JAVA_FORMATTER_FILE = File.createTempFile("java-formatter", ".xml");

            FileOutputStream out = new FileOutputStream(JAVA_FORMATTER_FILE);

            // The whole resource is copied and flushed before both streams are closed, so the file
            // is complete before the visitor reads it.
            IOUtils.copy(in, out);

            out.flush();

            in.close();

            out.close();
        }

        return JAVA_FORMATTER_FILE;
    }
}
