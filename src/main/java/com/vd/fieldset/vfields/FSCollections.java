/*
 * Static helpers that map Java value types to default Vaadin field classes and decorators, tell
 * which types count as basic, and give the generic suffix a type needs in generated code.
 * getDefaultFieldDecorator joins the type map with the decorator list inherited from
 * FSCollectionsGenerated.
 */
package com.vd.fieldset.vfields;

import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Field;
import com.vaadin.ui.Slider;
import com.vaadin.ui.TextField;
import com.vd.fieldset.FSFieldDecorator;
import com.vd.fieldset.FSFormField;
import com.vd.fieldset.FSTableField;
import com.vd.fieldset.vfields.decorators.FSComboBoxDecorator;
import com.vd.fieldset.vfields.decorators.FSTwinColSelectDecorator;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FSCollections extends FSCollectionsGenerated {

	@SuppressWarnings("rawtypes")
	public static Map<Class<?>, Class<? extends Field>> getJavaTypes() {
		final Map<Class<?>, Class<? extends Field>> map = new LinkedHashMap<Class<?>, Class<? extends Field>>();
		map.put(String.class, TextField.class);
		map.put(Integer.class, Slider.class);
		map.put(Long.class, Slider.class);
		map.put(Double.class, Slider.class);
		map.put(Boolean.class, CheckBox.class);
		map.put(Date.class, DateField.class);
		map.put(Enum.class, ComboBox.class);
		map.put(File.class, TextField.class);

		map.put(Object.class, ComboBox.class);

		map.put(Class.class, ComboBox.class);
		return map;
	}

	private static final Set<Class<?>> BASIC_JAVA_TYPES = new HashSet<Class<?>>();

	static {
		BASIC_JAVA_TYPES.add(String.class);
		BASIC_JAVA_TYPES.add(Boolean.class);
		BASIC_JAVA_TYPES.add(Integer.class);
		BASIC_JAVA_TYPES.add(Long.class);
		BASIC_JAVA_TYPES.add(Double.class);
		BASIC_JAVA_TYPES.add(Date.class);

		BASIC_JAVA_TYPES.add(boolean.class);
		BASIC_JAVA_TYPES.add(int.class);
		BASIC_JAVA_TYPES.add(long.class);
		BASIC_JAVA_TYPES.add(double.class);
	}

	/**
	 * True when some basic type is the given type or a supertype of it. Primitives match only
	 * themselves, and a Date subclass also counts.
	 */
	public static boolean isBasicJavaType(final Class<?> type) {
		for (final Class<?> basicType : BASIC_JAVA_TYPES) {
			if (basicType.isAssignableFrom(type)) {
				return true;
			}
		}
		return false;
	}

	public static boolean areAllBasicJavaType(final Collection<FSTableField> fields) {
		// The result starts false for an empty collection, so [] gives false, [String, int] gives
		// true and [String, Object] gives false.
		boolean result = !fields.isEmpty();
		for (final FSTableField field : fields) {
			result = result && isBasicJavaType(field.getType());
		}
		return result;
	}

	public static String getJavaTypeGeneric(final Class<?> type) {
		// Enum and Class get <?> so generated code reads Enum<?> or Class<?>. Every other type, a
		// concrete enum included, gets an empty suffix.
		if (type.equals(Enum.class) || type.equals(Class.class)) {
			return "<?>";
		}
		return "";
	}

	public static FSFieldDecorator getDefaultFieldDecorator(final FSFormField field) {
		// Collection fields always get a twin-column select. Otherwise the mapped field class
		// picks the first decorator with that Vaadin type, e.g. Boolean leads to CheckBox, and
		// unmapped types fall back to a combo box.
		if (field.isCollection()) {
			return new FSTwinColSelectDecorator();
		}
		final Class<? extends Field> defaultValue = getJavaTypes().get(field.getType());
		if (defaultValue != null) {
			for (final FSFieldDecorator deco : getVaadinFieldTypes()) {
				if (deco.getVaadinFieldType().equals(defaultValue)) {
					return deco;
				}
			}
		}
		return new FSComboBoxDecorator();
	}

	private FSCollections() {
	}
}
