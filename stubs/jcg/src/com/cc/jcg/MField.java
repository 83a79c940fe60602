// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Field, private by default. Its accessors are public methods of the owner named get/is/set plus
 * the capitalised field name; they carry the field's generic as it is when the code is written.
 */
public class MField {

    private final MClass owner;
    private final MTypeRef<?> type;
    private final String name;
    private final Map<String, Object> extraData = new LinkedHashMap<String, Object>();
    private String visibility = "private";
    private String generic = "";
    boolean isFinal;
    String value;

    MField(MClass owner, MTypeRef<?> type, String name) {
        this.owner = owner;
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public MClass getOwner() {
        return owner;
    }

    public MTypeRef<?> getType() {
        return type;
    }

    public String getGeneric() {
        return generic;
    }

    public MField setGeneric(String generic) {
        this.generic = MType.generic(generic);
        return this;
    }

    /**
     * Free data for callers; never written.
     */
    public Map<String, Object> getExtraData() {
        return extraData;
    }

    public MField makePrivate() {
        visibility = "private";
        return this;
    }

    public MField makeProtected() {
        visibility = "protected";
        return this;
    }

    public MField makePrivateFinal() {
        return makePrivate().setFinal(true);
    }

    public MField setFinal(boolean isFinal) {
        this.isFinal = isFinal;
        return this;
    }

    /**
     * Initializer expression; a trailing ";" and line break are dropped.
     */
    public MField setValue(String value) {
        this.value = value.replaceFirst("[\\s;]+$", "");
        return this;
    }

    public MMethod addGetterMethod() {
        boolean bool = type.getRef() == boolean.class;
        return addGetterMethod((bool ? "is" : "get") + MFunctions.capitalize(name), false);
    }

    public MMethod addGetterMethod(String methodName, boolean isFinal) {
        MMethod getter = owner.addMethod(methodName, type);
        getter.getterOf = this;
        return getter.setFinal(isFinal);
    }

    public MMethod addSetterMethod() {
        return addSetterMethod("set" + MFunctions.capitalize(name), false);
    }

    /**
     * Setter whose parameter is named like the field.
     */
    public MMethod addSetterMethod(String methodName, boolean isFinal) {
        MParameter parameter = new MParameter(type, "", name);
        parameter.field = this;
        MMethod setter = owner.addMethod(methodName, void.class, parameter);
        setter.setterOf = this;
        return setter.setFinal(isFinal);
    }

    public AccessorMethods addAccessorMethods() {
        return new AccessorMethods(addGetterMethod(), addSetterMethod());
    }

    void write(StringBuilder out, Imports imports, String indent) {
        out.append(indent).append(visibility).append(isFinal ? " final " : " ");
        out.append(type.render(imports)).append(generic).append(' ').append(name);
        out.append(value != null ? " = " + value : "").append(";\n");
    }

    public static final class AccessorMethods {

        private final MMethod getter;
        private final MMethod setter;

        AccessorMethods(MMethod getter, MMethod setter) {
            this.getter = getter;
            this.setter = setter;
        }

        public MMethod getter() {
            return getter;
        }

        public MMethod setter() {
            return setter;
        }
    }
}
