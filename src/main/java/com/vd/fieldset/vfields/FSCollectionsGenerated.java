/*
 * Supplies two fixed registries as new lists on each call: the 18 field decorators offered for
 * form fields, and 8 Java collection types. The decorator order matters, since
 * FSCollections.getDefaultFieldDecorator returns the first entry whose Vaadin field type matches.
 */
package com.vd.fieldset.vfields;

import com.vd.fieldset.FSFieldDecorator;
import com.vd.fieldset.vfields.decorators.FSCheckBoxDecorator;
import com.vd.fieldset.vfields.decorators.FSComboBoxDecorator;
import com.vd.fieldset.vfields.decorators.FSDateFieldDecorator;
import com.vd.fieldset.vfields.decorators.FSInlineDateFieldDecorator;
import com.vd.fieldset.vfields.decorators.FSListSelectDecorator;
import com.vd.fieldset.vfields.decorators.FSNativeSelectDecorator;
import com.vd.fieldset.vfields.decorators.FSOptionGroupDecorator;
import com.vd.fieldset.vfields.decorators.FSPasswordFieldDecorator;
import com.vd.fieldset.vfields.decorators.FSPopupDateFieldDecorator;
import com.vd.fieldset.vfields.decorators.FSProgressBarDecorator;
import com.vd.fieldset.vfields.decorators.FSRichTextAreaDecorator;
import com.vd.fieldset.vfields.decorators.FSSliderDecorator;
import com.vd.fieldset.vfields.decorators.FSTableDecorator;
import com.vd.fieldset.vfields.decorators.FSTextAreaDecorator;
import com.vd.fieldset.vfields.decorators.FSTextFieldDecorator;
import com.vd.fieldset.vfields.decorators.FSTreeDecorator;
import com.vd.fieldset.vfields.decorators.FSTreeTableDecorator;
import com.vd.fieldset.vfields.decorators.FSTwinColSelectDecorator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@SuppressWarnings({
		"rawtypes"
})
public abstract class FSCollectionsGenerated {

	// Each call creates new decorator instances. For decorators built on FSFieldDecoratorBase, two
	// instances compare equal when their class and Vaadin field type match, so list lookups by
	// equals still work across calls.
	public static List<FSFieldDecorator> getVaadinFieldTypes() {
		final List<FSFieldDecorator> list = new ArrayList<FSFieldDecorator>();
		list.add(new FSCheckBoxDecorator());
		list.add(new FSComboBoxDecorator());
		list.add(new FSDateFieldDecorator());
		list.add(new FSInlineDateFieldDecorator());
		list.add(new FSListSelectDecorator());
		list.add(new FSNativeSelectDecorator());
		list.add(new FSOptionGroupDecorator());
		list.add(new FSPasswordFieldDecorator());
		list.add(new FSPopupDateFieldDecorator());
		list.add(new FSProgressBarDecorator());
		list.add(new FSRichTextAreaDecorator());
		list.add(new FSSliderDecorator());
		list.add(new FSTableDecorator());
		list.add(new FSTextAreaDecorator());
		list.add(new FSTextFieldDecorator());
		list.add(new FSTreeDecorator());
		list.add(new FSTreeTableDecorator());
		list.add(new FSTwinColSelectDecorator());
		return list;
	}

	// Holds the interfaces List, Set and Collection together with five concrete implementations,
	// in this listing order.
	public static List<Class<?>> getCollectionJavaTypes() {
		final List<Class<?>> list = new ArrayList<Class<?>>();
		list.add(List.class);
		list.add(ArrayList.class);
		list.add(LinkedList.class);
		list.add(Set.class);
		list.add(HashSet.class);
		list.add(LinkedHashSet.class);
		list.add(TreeSet.class);
		list.add(Collection.class);
		return list;
	}
}
