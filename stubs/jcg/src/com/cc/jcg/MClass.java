// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Public class. Members are written in the order fields, constructors, methods, inner classes, each
 * in the order they were added.
 */
public class MClass extends MType {

    private boolean isAbstract;
    private boolean isFinal;
    private MTypeRef<?> superclass;
    private String superGeneric = "";
    private MTypeRef<?> superArgument;
    private final List<MTypeRef<?>> interfaces = new ArrayList<MTypeRef<?>>();
    private final List<String> interfaceGenerics = new ArrayList<String>();
    private final List<Annotation> annotations = new ArrayList<Annotation>();
    private final List<MField> fields = new ArrayList<MField>();
    private final List<MConstructor> constructors = new ArrayList<MConstructor>();
    private final List<MMethod> methods = new ArrayList<MMethod>();
    final List<MInnerClass> inners = new ArrayList<MInnerClass>();

    MClass(MPackage pckg, String name) {
        super(pckg, name);
    }

    /**
     * Classes are always public.
     */
    public MClass makePublic() {
        return this;
    }

    public MClass setAbstract(boolean isAbstract) {
        this.isAbstract = isAbstract;
        return this;
    }

    /**
     * Ignored while the class is abstract.
     */
    public MClass setFinal(boolean isFinal) {
        this.isFinal = isFinal;
        return this;
    }

    public MClass addInterface(Class<?> type) {
        return addInterface(new MTypeRefJava(type), "");
    }

    public MClass addInterface(MInterface type) {
        return addInterface(new MTypeRefModel(type), "");
    }

    public MClass addInterface(MInterface type, String typeArguments) {
        return addInterface(new MTypeRefModel(type), typeArguments);
    }

    private MClass addInterface(MTypeRef<?> type, String typeArguments) {
        for (MTypeRef<?> existing : interfaces) {
            if (existing.getQualifiedName().equals(type.getQualifiedName())) {
                return this;
            }
        }
        interfaces.add(type);
        interfaceGenerics.add(generic(typeArguments));
        return this;
    }

    public MClass setSuperclass(Class<?> type) {
        return setSuperclass(type, "");
    }

    public MClass setSuperclass(Class<?> type, String typeArguments) {
        superclass = new MTypeRefJava(type);
        superGeneric = generic(typeArguments);
        superArgument = null;
        return this;
    }

    public MClass setSuperclass(Class<?> type, MType typeArgument) {
        setSuperclass(type);
        superArgument = new MTypeRefModel(typeArgument);
        return this;
    }

    /**
     * Writes the annotation with every member value read from the given instance.
     */
    public MClass addAnnotation(Annotation annotation) {
        annotations.add(annotation);
        return this;
    }

    public MField addField(Class<?> type, String name) {
        return addField(new MTypeRefJava(type), name);
    }

    public MField addField(MType type, String name) {
        return addField(new MTypeRefModel(type), name);
    }

    /**
     * Type given as source text, written as given.
     */
    public MField addField(String type, String name) {
        return addField(new MTypeRef.Text(type), name);
    }

    MField addField(MTypeRef<?> type, String name) {
        MField field = new MField(this, type, name);
        fields.add(field);
        return field;
    }

    public MMethod addMethod(String name, Class<?> returnType, MParameter... parameters) {
        return addMethod(name, new MTypeRefJava(returnType), parameters);
    }

    /**
     * Return type given as source text, written as given.
     */
    public MMethod addMethod(String name, String returnType, MParameter... parameters) {
        return addMethod(name, new MTypeRef.Text(returnType), parameters);
    }

    public MMethod addMethod(String name, MType returnType, MParameter... parameters) {
        return addMethod(name, new MTypeRefModel(returnType), parameters);
    }

    public MMethod addMethod(String name, MTypeRef<?> returnType, MParameter... parameters) {
        return addMethod(name, returnType, Arrays.asList(parameters));
    }

    /**
     * Returns the existing method if one with the same name and parameter types is there.
     */
    public MMethod addMethod(String name, MTypeRef<?> returnType, Collection<MParameter> parameters) {
        return addMethod(new MMethod(name, returnType, parameters));
    }

    public MMethod addMethod(MMethod method) {
        return MAbstractMethod.add(methods, method);
    }

    public MMethod addStaticMethod(String name, Class<?> returnType, MParameter... parameters) {
        return addStatic(addMethod(name, returnType, parameters));
    }

    public MMethod addStaticMethod(String name, MType returnType, MParameter... parameters) {
        return addStatic(addMethod(name, returnType, parameters));
    }

    private static MMethod addStatic(MMethod method) {
        method.isStatic = true;
        return method;
    }

    public MConstructor addConstructor(MParameter... parameters) {
        MConstructor constructor = new MConstructor(this, parameters);
        constructors.add(constructor);
        return constructor;
    }

    /**
     * Constructor taking and assigning every final field that has no initializer so far.
     */
    public MConstructor addFinalFieldsConstructor() {
        List<MParameter> parameters = new ArrayList<MParameter>();
        StringBuilder body = new StringBuilder();
        for (MField field : fields) {
            if (field.isFinal && field.value == null) {
                MParameter parameter = new MParameter(field.getType(), "", field.getName());
                parameter.field = field;
                parameters.add(parameter);
                body.append("this.").append(field.getName()).append(" = ").append(field.getName()).append(";\n");
            }
        }
        return addConstructor(parameters.toArray(new MParameter[parameters.size()])).setBlockContent(body);
    }

    /**
     * Public, non-static member class, written inside this class.
     */
    public MInnerClass newInnerClass(String name) {
        MInnerClass inner = new MInnerClass(this, name);
        inners.add(inner);
        return inner;
    }

    public Collection<MField> getFields() {
        return fields;
    }

    public Collection<MMethod> getMethods() {
        return methods;
    }

    public void removeAllMethods() {
        methods.clear();
    }

    @Override
    void collect(Imports imports) {
        for (Annotation annotation : annotations) {
            imports.add(annotation.annotationType());
        }
        for (MTypeRef<?> type : new MTypeRef<?>[] { superclass, superArgument }) {
            imports.add(type);
        }
        for (MTypeRef<?> type : interfaces) {
            type.collect(imports);
        }
        for (MField field : fields) {
            field.getType().collect(imports);
        }
        for (MConstructor constructor : constructors) {
            constructor.collect(imports);
        }
        for (MMethod method : methods) {
            method.collect(imports);
        }
        for (MInnerClass inner : inners) {
            inner.collect(imports);
        }
    }

    @Override
    void write(StringBuilder out, Imports imports, String indent) {
        for (Annotation annotation : annotations) {
            out.append(indent).append(annotation(annotation, imports)).append('\n');
        }
        out.append(indent).append("public ").append(isAbstract ? "abstract " : isFinal ? "final " : "");
        out.append("class ").append(getName()).append(generic);
        if (superclass != null) {
            out.append(" extends ").append(superclass.render(imports));
            out.append(superArgument != null ? "<" + superArgument.render(imports) + ">" : superGeneric);
        }
        for (int i = 0; i < interfaces.size(); i++) {
            out.append(i == 0 ? " implements " : ", ").append(interfaces.get(i).render(imports)).append(interfaceGenerics.get(i));
        }
        out.append(" {\n");
        String inner = indent + "\t";
        for (MField field : fields) {
            out.append('\n');
            field.write(out, imports, inner);
        }
        for (MConstructor constructor : constructors) {
            out.append('\n');
            constructor.write(out, imports, inner);
        }
        for (MMethod method : methods) {
            out.append('\n');
            method.write(out, imports, inner);
        }
        for (MInnerClass innerClass : inners) {
            out.append('\n');
            innerClass.write(out, imports, inner);
        }
        out.append(indent).append("}\n");
    }

    private static String annotation(Annotation annotation, Imports imports) {
        Method[] members = annotation.annotationType().getDeclaredMethods();
        Arrays.sort(members, new Comparator<Method>() {

            @Override
            public int compare(Method m1, Method m2) {
                return m1.getName().compareTo(m2.getName());
            }
        });
        StringBuilder out = new StringBuilder("@").append(imports.name(annotation.annotationType()));
        for (int i = 0; i < members.length; i++) {
            try {
                out.append(i == 0 ? "(" : ", ").append(members[i].getName()).append(" = ").append(value(members[i].invoke(annotation)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return out.append(members.length > 0 ? ")" : "").toString();
    }

    private static String value(Object value) {
        if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        if (value.getClass().isArray()) {
            StringBuilder out = new StringBuilder("{");
            for (int i = 0; i < Array.getLength(value); i++) {
                out.append(i == 0 ? "" : ", ").append(value(Array.get(value, i)));
            }
            return out.append("}").toString();
        }
        return String.valueOf(value);
    }
}
