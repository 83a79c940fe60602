// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg.tools;

import java.io.File;
import java.util.concurrent.Callable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Parses an XML file and hands every element, depth-first in document order, to onElement.
 */
public abstract class XmlVisitorElement implements Callable<Void> {

    private final File xml;

    public XmlVisitorElement(File xml) {
        this.xml = xml;
    }

    @Override
    public Void call() throws XmlVisitorException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
        } catch (Exception e) {
            throw new XmlVisitorException(e);
        }
        visit(root);
        return null;
    }

    private void visit(Element element) throws XmlVisitorException {
        onElement(element);
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                visit((Element) child);
            }
        }
    }

    protected abstract void onElement(Element element) throws XmlVisitorException;
}
