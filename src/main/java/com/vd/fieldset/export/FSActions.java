/*
 * Combines the form callbacks and table loading into one callback type.
 */
package com.vd.fieldset.export;

public interface FSActions<T> extends FSFormActions<T>, FSTableActions<T> {}
