// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.util.Arrays;
import java.util.List;

/**
 * Constructor, public by default.
 */
public class MConstructor {

    private final MClass owner;
    private final List<MParameter> parameters;
    private String visibility = "public";
    private CharSequence content = "";

    MConstructor(MClass owner, MParameter... parameters) {
        this.owner = owner;
        this.parameters = Arrays.asList(parameters);
    }

    public MConstructor makePublic() {
        visibility = "public";
        return this;
    }

    public MConstructor makePrivate() {
        visibility = "private";
        return this;
    }

    /**
     * Body lines separated by "\n", read when the code is written.
     */
    public MConstructor setBlockContent(CharSequence content) {
        this.content = content;
        return this;
    }

    void collect(Imports imports) {
        for (MParameter parameter : parameters) {
            parameter.type.collect(imports);
        }
    }

    void write(StringBuilder out, Imports imports, String indent) {
        out.append(indent).append(visibility).append(' ').append(owner.getName());
        out.append('(').append(MParameter.render(parameters, imports)).append(") {\n");
        new MCodeBlock().addLines(content).write(out, indent + "\t");
        out.append(indent).append("}\n");
    }
}
