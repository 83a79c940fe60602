package com.vd.runtime.tools;

/**
 * A text buffer whose lines end with a given carriage return ("\n", "&lt;br/&gt;"...).
 */
public class EStringBuffer {

    private final StringBuffer sb = new StringBuffer();
    private final String carriageReturn;

    public EStringBuffer(String carriageReturn) {
        this.carriageReturn = carriageReturn;
    }

    public String getCarriageReturn() {
        return carriageReturn;
    }

    public EStringBuffer append(String text) {
        sb.append(text);
        return this;
    }

    /**
     * The line followed by the carriage return.
     */
    public EStringBuffer appendLine(String line) {
        sb.append(line).append(carriageReturn);
        return this;
    }

    /**
     * The line as wrapLine wraps it.
     */
    public EStringBuffer appendWrappedLine(String line) {
        sb.append(wrapLine(line));
        return this;
    }

    /**
     * Hook for subclasses that wrap each line, e.g. in a list item; the line unchanged here.
     */
    protected String wrapLine(String line) {
        return line;
    }

    /**
     * A copy of the text followed by suffix.
     */
    public StringBuffer toStringBuffer(String suffix) {
        return new StringBuffer(sb).append(suffix);
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
