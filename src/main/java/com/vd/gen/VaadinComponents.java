/*
 * Builds the registry of component descriptors by instantiating each descriptor class into one
 * sorted set. The package-private constructors in this package make this the place where the
 * descriptors shown are created. Each call to getVaadinComponents constructs a new set and new
 * descriptor objects, with nothing cached between calls.
 */
package com.vd.gen;

import com.vd.core.vaadin.VComponentDescriptor;

import java.util.TreeSet;

public class VaadinComponents {

	/**
	 * Static factory. Every call allocates a fresh set, so callers may change their copy without
	 * affecting other callers.
	 */
	public static TreeSet<VComponentDescriptor<?>> getVaadinComponents() {
		// Built with no comparator, so natural ordering applies. Each descriptor must be
		// Comparable to the others, or add throws ClassCastException. Iteration follows compareTo,
		// not the order of the add calls. A descriptor comparing equal to one already present is
		// dropped.
		TreeSet<VComponentDescriptor<?>> list = new TreeSet<VComponentDescriptor<?>>();

		/************** VAADIN  ************/

		list.add(new VEmptyView());
		// The plain Vaadin descriptors. Their position in this list has no effect on the set's
		// final order.
		list.add(new VAbsoluteLayout());
		list.add(new VAccordion());
		list.add(new VAudio());
		list.add(new VButton());
		list.add(new VCalendar());
		list.add(new VCheckBox());
		list.add(new VColorPicker());
		list.add(new VComboBox());
		list.add(new VCssLayout());
		list.add(new VDateField());
		list.add(new VEmbedded());
		list.add(new VFlash());
		list.add(new VFormLayout());
		list.add(new VGrid());
		list.add(new VGridLayout());
		list.add(new VHorizontalLayout());
		list.add(new VHorizontalSplitPanel());
		list.add(new VImage());
		list.add(new VInlineDateField());
		list.add(new VLabel());
		list.add(new VLink());
		list.add(new VListSelect());
		list.add(new VMenuBar());
		list.add(new VNativeButton());
		list.add(new VNativeSelect());
		list.add(new VOptionGroup());
		list.add(new VPanel());
		list.add(new VPasswordField());
		list.add(new VPopupDateField());
		list.add(new VProgressBar());
		list.add(new VRichTextArea());
		list.add(new VSlider());
		list.add(new VTabSheet());
		list.add(new VTable());
		list.add(new VTextArea());
		list.add(new VTextField());
		list.add(new VTree());
		list.add(new VTreeTable());
		list.add(new VTwinColSelect());
		list.add(new VUpload());
		list.add(new VVerticalLayout());
		list.add(new VVerticalSplitPanel());
		list.add(new VVideo());

		/************** VADIN EXTENT  ************/

		list.add(new VEFieldSet());
		// The extension descriptors share the same set and the same ordering rules. If one
		// compares equal to a plain Vaadin descriptor, it is not added.
		list.add(new VEBooleanLayoutSwitcher());
		list.add(new VEButton());
		list.add(new VEButtonCancel());
		list.add(new VEButtonConfirm());
		list.add(new VEButtonDelete());
		list.add(new VEButtonDownload());
		list.add(new VEButtonLink());
		list.add(new VEButtonRefresh());
		list.add(new VEButtonReset());
		list.add(new VEButtonSave());
		list.add(new VEButtonSearch());
		list.add(new VEButtonsBar());
		list.add(new VECircularAbsoluteLayout());
		list.add(new VEGrid());
		list.add(new VEHorizontalInline());
		list.add(new VEHorizontalLayout());
		list.add(new VEHorizontalSlot());
		list.add(new VEIconLabel());
		list.add(new VEIntegerSlider());
		list.add(new VELayoutSwitcher());
		list.add(new VETable());
		list.add(new VETextArea());
		list.add(new VETextField());
		list.add(new VETouple());
		list.add(new VEUpload());
		list.add(new VEVerticalLayout());
		list.add(new VEVerticalSlot());
		list.add(new VComboBoxQuick());

		// Returns the mutable TreeSet itself, not a read-only view.
		return list;

	}

}
