// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg.tools;

public class XmlVisitorException extends Exception {

    private static final long serialVersionUID = 1L;

    public XmlVisitorException(Throwable cause) {
        super(cause);
    }
}
