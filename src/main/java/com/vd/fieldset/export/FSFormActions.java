/*
 * Callbacks a form uses to validate, save and delete one item.
 */
package com.vd.fieldset.export;

import com.vaadin.data.Validator;

public interface FSFormActions<T> {

	void validate(T item) throws Validator.InvalidValueException;

	void onSave(T item);

	void onDelete(T item);
}
