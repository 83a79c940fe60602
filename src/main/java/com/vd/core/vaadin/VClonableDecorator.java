/*
 * Adds clone preparation, owner access and saving of external data to decorators.
 */
package com.vd.core.vaadin;

import com.vd.core.model.MComponent;

public interface VClonableDecorator extends VComponentDecorator {
	void prepareClone();
	MComponent getOwner();
	void saveExternalData();
}
