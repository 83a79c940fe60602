// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.util.Collection;

/**
 * Class method, public by default. Its body comes from, in this order: the generator, the block
 * content, the return value, the accessor body of its field, a default return.
 */
public class MMethod extends MAbstractMethod implements MCodeGenerator<MMethod> {

    private String visibility = "public";
    boolean isStatic;
    private boolean isFinal;
    private boolean isAbstract;
    private boolean isSynchronized;
    private boolean override;
    private CharSequence content;
    private String returnValue;
    private MCodeGenerator<MMethod> generator;
    /** Field whose value this getter returns. */
    MField getterOf;
    /** Field this setter assigns. */
    MField setterOf;

    MMethod(String name, MTypeRef<?> returnType, Collection<MParameter> parameters) {
        super(name, returnType, parameters);
    }

    public MMethod makePublic() {
        visibility = "public";
        return this;
    }

    public MMethod makeProtected() {
        visibility = "protected";
        return this;
    }

    public MMethod setFinal(boolean isFinal) {
        this.isFinal = isFinal;
        return this;
    }

    /**
     * An abstract method is written without body, static, final and synchronized.
     */
    public MMethod setAbstract(boolean isAbstract) {
        this.isAbstract = isAbstract;
        return this;
    }

    public MMethod setSynchronized(boolean isSynchronized) {
        this.isSynchronized = isSynchronized;
        return this;
    }

    /**
     * Adds @Override.
     */
    public MMethod overrides() {
        override = true;
        return this;
    }

    /**
     * Expression to return; "x" and "return x;" are both accepted.
     */
    public MMethod setReturnValue(String value) {
        returnValue = value.trim().replaceFirst("^return\\s+", "").replaceFirst("[\\s;]+$", "");
        return this;
    }

    /**
     * Body lines separated by "\n", read when the code is written.
     */
    public MMethod setBlockContent(CharSequence content) {
        this.content = content;
        return this;
    }

    @Override
    public MMethod setGenericReturnType(String generic) {
        super.setGenericReturnType(generic);
        return this;
    }

    public MMethod setGenerator(MCodeGenerator<MMethod> generator) {
        this.generator = generator;
        return this;
    }

    /**
     * Block holding the block content or the return value of the given method, never the accessor
     * or default body, ready for a generator to add lines to.
     */
    @Override
    public MCodeBlock getCodeBlock(MMethod owner) {
        MCodeBlock block = new MCodeBlock();
        if (owner.content != null) {
            block.addLines(owner.content);
        } else if (owner.returnValue != null) {
            block.addLine("return " + owner.returnValue + ";");
        }
        return block;
    }

    @Override
    String getGenericReturnType() {
        return genericReturnType == null && getterOf != null ? MType.generic(getterOf.getGeneric()) : super.getGenericReturnType();
    }

    private MCodeBlock body() {
        if (generator != null) {
            return generator.getCodeBlock(this);
        }
        MCodeBlock block = getCodeBlock(this);
        if (!block.lines.isEmpty()) {
            return block;
        }
        if (getterOf != null) {
            return block.addLine("return " + getterOf.getName() + ";");
        }
        if (setterOf != null) {
            return block.addLine("this." + setterOf.getName() + " = " + setterOf.getName() + ";");
        }
        Object type = getReturnType().getRef();
        if (type == void.class) {
            return block;
        }
        if (type == boolean.class) {
            return block.addLine("return false;");
        }
        return block.addLine(type instanceof Class && ((Class<?>) type).isPrimitive() ? "return 0;" : "return null;");
    }

    @Override
    void write(StringBuilder out, Imports imports, String indent) {
        if (override) {
            out.append(indent).append("@Override\n");
        }
        out.append(indent).append(visibility).append(' ');
        if (isAbstract) {
            out.append("abstract ").append(signature(imports)).append(";\n");
            return;
        }
        out.append(isStatic ? "static " : "").append(isFinal ? "final " : "").append(isSynchronized ? "synchronized " : "");
        out.append(signature(imports)).append(" {\n");
        body().write(out, indent + "\t");
        out.append(indent).append("}\n");
    }
}
