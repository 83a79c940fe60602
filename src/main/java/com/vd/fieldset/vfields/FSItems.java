package com.vd.fieldset.vfields;

import java.util.Collection;

/**************************************************************************************************
 * Gives the ids and captions of ComboBox-like items. <br/>
 * 
 **************************************************************************************************/
public interface FSItems<T> {

	/**
	 * In generated code these become the container's item ids.
	 */
	public Collection<T> getIds();

	/**
	 * The caption shown for one id returned by getIds().
	 */
	public String getCaption(T id);
}
