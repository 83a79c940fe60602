// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.util.ArrayList;
import java.util.List;

/**
 * Public enum with its constants in the order they were added.
 */
public class MEnum extends MType {

    private final List<String> values = new ArrayList<String>();

    MEnum(MPackage pckg, String name) {
        super(pckg, name);
    }

    public MEnum addValue(String value) {
        values.add(value);
        return this;
    }

    /**
     * Abstract class "&lt;Enum&gt;Dispatcher" in the same package, whose dispatch(value) calls the
     * abstract on&lt;Value&gt;() of the given constant; built from the constants added so far.
     */
    public MClass newDispatcher() {
        MClass dispatcher = getPckg().newClass(getName() + "Dispatcher").setAbstract(true);
        StringBuilder body = new StringBuilder("switch (value) {\n");
        for (String value : values) {
            String handler = "on" + MFunctions.camelize(value);
            dispatcher.addMethod(handler, void.class).makeProtected().setAbstract(true);
            body.append("case ").append(value).append(":\n\t").append(handler).append("();\n\tbreak;\n");
        }
        dispatcher.addMethod("dispatch", void.class, new MParameter(this, "value")).setBlockContent(body.append("}"));
        return dispatcher;
    }

    @Override
    void collect(Imports imports) {
    }

    @Override
    void write(StringBuilder out, Imports imports, String indent) {
        out.append(indent).append("public enum ").append(getName()).append(" {\n\n").append(indent).append('\t');
        for (int i = 0; i < values.size(); i++) {
            out.append(i == 0 ? "" : ", ").append(values.get(i));
        }
        out.append(";\n").append(indent).append("}\n");
    }
}
