/*
 * Declares the classes that accept a Button click listener: Button, NativeButton and the E button
 * family.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.NativeButton;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.EButtonCancel;
import com.vd.runtime.components.EButtonConfirm;
import com.vd.runtime.components.EButtonDelete;
import com.vd.runtime.components.EButtonDownload;
import com.vd.runtime.components.EButtonLink;
import com.vd.runtime.components.EButtonRefresh;
import com.vd.runtime.components.EButtonReset;
import com.vd.runtime.components.EButtonSave;
import com.vd.runtime.components.EButtonSearch;

public final class ClickListenerButton extends MListenerDescriptorAbstract {

	public ClickListenerButton(final Component component) {
		// For a field named save, the generated code starts with save.addClickListener(new
		// com.vaadin.ui.Button.ClickListener() { and declares public void
		// buttonClick(com.vaadin.ui.Button.ClickEvent event).
		super("addClickListener", Button.ClickListener.class, Button.ClickEvent.class, component);
	}

	@Override
	public void initialize() {
		componentTypes.add(Button.class);
		componentTypes.add(NativeButton.class);
		
		// Each E button is listed even if it extends Button, so each one shows in
		// getComponentTypes and toString.
		componentTypes.add(EButton.class);
		componentTypes.add(EButtonCancel.class);
		componentTypes.add(EButtonConfirm.class);
		componentTypes.add(EButtonDelete.class);
		componentTypes.add(EButtonDownload.class);
		componentTypes.add(EButtonLink.class);
		componentTypes.add(EButtonRefresh.class);
		componentTypes.add(EButtonReset.class);
		componentTypes.add(EButtonSave.class);
		componentTypes.add(EButtonSearch.class);
		
	}

}
