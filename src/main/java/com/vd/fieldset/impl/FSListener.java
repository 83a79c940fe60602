package com.vd.fieldset.impl;

/**
 * Callback pair that a container calls after it adds or removes an element.
 */
public interface FSListener<F> {

	void onAdd(F field);

	void onRemove(F field);
}
