/*
 * Edits the alignment of a component inside a parent that implements Layout.AlignmentHandler, and
 * emits code that applies it. A fixed name-to-Alignment table drives three things: the picker
 * captions, the string form passed through the @MStoredField getter, and the constant name written
 * into generated code. Without such a parent the getter returns null and the form and code steps
 * add nothing.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Layout;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBaseParent;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AlignmentHandlerDecorator extends
		VComponentDecoratorBaseParent {

	/**
	 * Each key is the name of the matching Alignment constant, so a key can be written after
	 * "Alignment." in generated code. Insertion order sets the order in the picker.
	 */
	private static final Map<String, Alignment> ALIGNMENTS;
	static {
		ALIGNMENTS = new LinkedHashMap<String, Alignment>();
		ALIGNMENTS.put("TOP_RIGHT", Alignment.TOP_RIGHT);
		ALIGNMENTS.put("TOP_LEFT", Alignment.TOP_LEFT);
		ALIGNMENTS.put("TOP_CENTER", Alignment.TOP_CENTER);
		ALIGNMENTS.put("MIDDLE_RIGHT", Alignment.MIDDLE_RIGHT);
		ALIGNMENTS.put("MIDDLE_LEFT", Alignment.MIDDLE_LEFT);
		ALIGNMENTS.put("MIDDLE_CENTER", Alignment.MIDDLE_CENTER);
		ALIGNMENTS.put("BOTTOM_RIGHT", Alignment.BOTTOM_RIGHT);
		ALIGNMENTS.put("BOTTOM_LEFT", Alignment.BOTTOM_LEFT);
		ALIGNMENTS.put("BOTTOM_CENTER", Alignment.BOTTOM_CENTER);
	}

	// -----------------------------------------------------------
	public AlignmentHandlerDecorator(Component component) {
		super(60, component);
	}

	// ---- TITLE ----
	public String getTitle() {
		return "Alignment";
	}

	// alignment
	public Alignment getComponentAlignment() {
		if (hasParentOfType(Layout.AlignmentHandler.class)) {
			Layout.AlignmentHandler parent = getCastedParent(Layout.AlignmentHandler.class);
			return parent.getComponentAlignment(component);
		}

		return null;
	}

	public void setComponentAlignment(Alignment alignment) {
		if (hasParentOfType(Layout.AlignmentHandler.class)) {
			Layout.AlignmentHandler parent = getCastedParent(Layout.AlignmentHandler.class);
			parent.setComponentAlignment(component, alignment);
		}
	}

	@MStoredField
	private String getComponentAlignmentString() {
		// Finds the name by scanning the table with equals. The result is null if there is no
		// handler parent or if the alignment is not one of the nine entries.
		Alignment alignment = getComponentAlignment();
		if (alignment != null) {
			for (String key : ALIGNMENTS.keySet())
				if (alignment.equals(ALIGNMENTS.get(key)))
					return key;
		}
		return null;
	}
	/**
	 * A null or unknown name leaves the alignment unchanged instead of throwing.
	 */
	private void setComponentAlignmentString(String alignment) {
		if (alignment != null) {
			for (String key : ALIGNMENTS.keySet())
				if (key.equals(alignment)) {
					setComponentAlignment(ALIGNMENTS.get(key));
					return;
				}
		}
	}

	// -----------------------------------------------------------
	
	@Override
	protected void _addFormComponents(VerticalLayout form, final DesignerCallbacks events) {
		if (hasParentOfType(Layout.AlignmentHandler.class)) {
			BeanFieldGroup<AlignmentHandlerDecorator> group = new EBeanFieldGroup<AlignmentHandlerDecorator>(AlignmentHandlerDecorator.class);
			group.setItemDataSource(this);
			form.addComponent(getAlignmentComboBox());
		}
	}

	private Component getAlignmentComboBox() {
		final ComboBox combobox = new ComboBox("Alignment");
		combobox.setWidth("100%");
		combobox.setImmediate(true);
		combobox.setNullSelectionAllowed(false);

		for (String key : ALIGNMENTS.keySet()) {
			Alignment alignment = ALIGNMENTS.get(key);
			combobox.addItem(alignment);
			combobox.setItemCaption(alignment, key);
		}

		// The picker's items are the Alignment values captioned with their names, and the current
		// alignment is preselected before the listener is attached. Null selection is off, so the
		// listener only ever passes one of the nine entries to setComponentAlignment.
		combobox.setValue(getComponentAlignment());
		combobox.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				Alignment alignment = (Alignment) event.getProperty().getValue();
				setComponentAlignment(alignment);
			}
		});
		return combobox;
	}

	// ------

	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		if (hasParentOfType(Layout.AlignmentHandler.class)) {
			((MClass) field.getOwner()).addExtraImport(Alignment.class);
			((MClass) field.getOwner()).addExtraImport(Layout.AlignmentHandler.class);
			code.append("AlignmentHandler parentAlignmentHandler = (AlignmentHandler) " + field.getName() + ".getParent();\n");
			// For a component whose alignment is MIDDLE_CENTER, this emits Alignment.MIDDLE_CENTER
			// as the second argument.
			code.append("parentAlignmentHandler.setComponentAlignment(" + field.getName() + ", Alignment." + getComponentAlignmentString() + ");\n");
		} 
	}
	
}
