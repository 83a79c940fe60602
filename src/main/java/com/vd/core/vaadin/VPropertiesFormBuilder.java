/*
 * Contract for anything that adds its editable fields to a designer properties form.
 */
package com.vd.core.vaadin;

import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;

public interface VPropertiesFormBuilder {
	boolean addFormComponents(VerticalLayout form, boolean locked, DesignerCallbacks events);
}
