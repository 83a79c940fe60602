/*
 * Callbacks the designer exposes so other code can ask it to re-caption the current tree node,
 * refresh views, properties or previews, and switch a component to another descriptor type.
 */
package com.vd.core;

import com.vd.core.model.MComponent;
import com.vd.core.vaadin.VComponentDescriptor;

public interface DesignerCallbacks
{
	public void updateTreeNodeCaption(String caption);

	public void refresh();

	public void refreshProperties();

	public void refreshPreviewComponents();

	public void refactorType(MComponent component, final VComponentDescriptor<?> refactoringDescriptor);
}
