/*
 * Base for field decorators that write Java source text for a generated form. It writes a
 * constructor call for the field and its required and read-only setup. For Vaadin fields that are
 * containers, it also adds an abstract items method plus constructor code that loads the items.
 * The field class comes from getVaadinFieldType(), which subclasses supply, and equals and
 * hashCode rely on it as well.
 */
package com.vd.fieldset.vfields;

import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.cc.jcg.MMethod;
import com.cc.jcg.MParameter;
import com.vaadin.data.Container;
import com.vaadin.ui.Field;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.fieldset.FSFieldDecorator;
import com.vd.fieldset.FSFormField;

public abstract class FSFieldDecoratorBase implements FSFieldDecorator {

	@Override
	public final String getGeneratorJavaField(final String caption) {
		// For caption Name and a TextField type this gives: new TextField("Name"); with a newline.
		// The caption is inserted between quotes, escaped for a Java string literal.
		final String escapedCaption = caption == null ? null : VComponentDecoratorBase.escape(caption);
		return "new " + getVaadinFieldType().getSimpleName() + "(\"" + escapedCaption + "\");\n";
	}

	@SuppressWarnings({ "unused", "rawtypes" })
	public void dummy() {
		final Field field = null;
		field.setRequired(true);
		field.setReadOnly(false);
	}

	@Override
	public String getGeneratorFieldInitialization(final FSFormField field, final String javaFieldName) {
		// Example: a required, writable field named nameField gives nameField.setRequired(true);
		// and nameField.setReadOnly(false); on two lines.
		return javaFieldName + ".setRequired(" + field.isRequired() + ");\n" + javaFieldName + ".setReadOnly(" + field.isReadonly() + ");\n";
	}

	@Override
	public void generateMethods(final FSFormField field, final MClass cls, final MField javaField, final StringBuffer constructor) {
		// Only container-backed field types such as ComboBox get items code; the others add
		// nothing to the class or the constructor.
		if (Container.class.isAssignableFrom(field.getFieldType().getVaadinFieldType())) {
			cls.addExtraImport(field.getType());
			final Class<?> javaType = field.getType();

			final String fieldName = javaField.getName();
			// For a field of type Enum this gives Enum<?>, and for String just String.
			final String genericType = field.getType().getSimpleName() + FSCollections.getJavaTypeGeneric(javaType);
			final String itemsName = "items" + field.getName();

			// A field named Color yields a protected abstract getColorItems() returning FSItems of
			// that type, so a subclass of the generated class must supply the items.
			final MMethod items = cls.addMethod("get" + field.getName() + "Items", FSItems.class, new MParameter[] {})
					.setGenericReturnType("<" + genericType + ">");
			items.makeProtected().setAbstract(true);

			// generated code fills the container with the ids and captions returned by the abstract items method
			constructor.append("FSItems<" + genericType + "> " + itemsName + " = " + items.getName() + "();\n");
			// A null result from the items method leaves the container empty instead of failing in
			// the loop.
			constructor.append("if (" + itemsName + " != null) {\n");
			constructor.append("   for (" + genericType + " _id : " + itemsName + ".getIds()) {\n");
			constructor.append("      " + fieldName + ".addItem(_id);\n");
			constructor.append("      " + fieldName + ".setItemCaption(_id, " + itemsName + ".getCaption(_id));\n");
			constructor.append("   }\n");
			constructor.append("}\n");
		}
	}

	// *********************************************************************************************
	// Object
	// *********************************************************************************************

	private static final int prime = 31;

	@Override
	public final int hashCode() {
		int result = 1;
		// Equal decorators share a Vaadin field type, so hashing only that type stays consistent
		// with equals: 31 plus its hash, or 31 when it is null.
		result = prime * result + (getVaadinFieldType() == null ? 0 : getVaadinFieldType().hashCode());
		return result;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// The runtime class must match too, so two different subclasses with the same field type
		// are not equal.
		if (getClass() != obj.getClass()) return false;
		final FSFieldDecoratorBase other = (FSFieldDecoratorBase) obj;
		if (getVaadinFieldType() == null) {
			if (other.getVaadinFieldType() != null) return false;
		} else if (!getVaadinFieldType().equals(other.getVaadinFieldType())) return false;
		return true;
	}
}
