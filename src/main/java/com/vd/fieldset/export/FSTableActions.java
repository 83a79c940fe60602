/*
 * Supplies the items a table shows.
 */
package com.vd.fieldset.export;

import java.util.Collection;

public interface FSTableActions<T> {
	Collection<T> load();
}
