/*
 * Supplies an EBeanFieldGroup typed to T; implementers decide what the unbindAll flag does.
 */
package com.vd.fieldset;

import com.vd.runtime.tools.EBeanFieldGroup;

public interface HasBeanGroup<T> {

   EBeanFieldGroup<T> getBeanFieldGroup(boolean unbindAll);
}
