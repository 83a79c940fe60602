/*
 * Builds the general properties form for one MComponent: a type header or reference title, then
 * name, locked, description, exclusion/exposure flags and a highlight picker. Bound fields read
 * and write MComponent properties through a bean field group. Value-change listeners carry side
 * effects to the live Vaadin component (tooltip, highlight style) or to DesignerCallbacks (tree
 * caption, property refresh, type refactoring). The locking checkbox and the flag row are inserted
 * at fixed indexes 1 and 2, so the final order depends on what the form already holds. The static
 * isStandalone overloads test a model, a component or a class for StandaloneComponent.
 */
package com.vd.core.vaadin;

import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.FontAwesome;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.DesignerVaadinComponents;
import com.vd.core.model.MComponent;
import com.vd.core.vaadin.decorators.extra.HighlightGradient;
import com.vd.deprecated.StandaloneComponent;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.components.EPopUpConfirmation;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.components.ETouple;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.HTML;

import java.util.Collection;

/**
 * Implements the form builder directly instead of extending VComponentDecoratorBase, so none of
 * that class's sort order or lock pass applies here.
 */
public final class MComponentDecorator implements VPropertiesFormBuilder {

	private final MComponent mComponent;
	private final boolean standalone;

	public MComponentDecorator(MComponent mComponent) {
		this.mComponent = mComponent;
		this.standalone = mComponent.getVaadinComponent() instanceof StandaloneComponent;
	}

	public boolean isStandalone() {
		return isStandalone(mComponent);
	}

	public static boolean isStandalone(MComponent mComponent) {
		return isStandalone(mComponent.getVaadinComponent());
	}

	public static boolean isStandalone(Component component) {
		return component instanceof StandaloneComponent;
	}

	/**
	 * Works from a class alone; true for StandaloneComponent itself and for every subtype.
	 */
	public static boolean isStandalone(Class<?> type) {
		return StandaloneComponent.class.isAssignableFrom(type);
	}

	@Override
	public boolean addFormComponents(VerticalLayout form, boolean locked,
			final DesignerCallbacks events) {
		// Binds to the model object itself, so each buildAndBind name below must match an
		// MComponent bean property.
		final BeanFieldGroup<MComponent> group = new EBeanFieldGroup<MComponent>(MComponent.class);
		group.setItemDataSource(mComponent);

		boolean isRoot = mComponent.isRoot();

		// A component that references a stored prototype gets a title with the referenced
		// component's name, loaded into a fresh MComponent from storage, and no type-change
		// button.
		if (mComponent.getRefStoredId() != null) {
			final MComponent refComponent = new MComponent();
			refComponent.getStorer().load(mComponent.getRefStoredId());
			form.addComponent(HTML.Label(HTML.h2("Reference Of '" + refComponent.getName() + "'")));
		} else {

			// Types the current descriptor may be refactored into; an empty result or a non-root
			// component hides the edit button.
			final Collection<VComponentDescriptor<?>> types = DesignerVaadinComponents
					.getRefactorableDescriptors(mComponent.getDescriptor());
			Label type = HTML.Label(HTML.h2(mComponent.getDescriptor().getComponentType().getSimpleName()));
			final Button changeType = new Button(FontAwesome.EDIT);
			changeType.setHeight("100%");
			changeType.setDescription("refactor component type");
			ETouple.EToupleExpandLeft nh = new ETouple.EToupleExpandLeft(type, changeType);
			nh.setWidth("100%");
			nh.setExpandRatio(type, 1);
			form.addComponent(nh);

			if (types.isEmpty() == false && isRoot) {
				changeType.setVisible(true);

				changeType.addClickListener(new Button.ClickListener() {

					@Override
					public void buttonClick(Button.ClickEvent event) {
						final EHorizontalLayout content = new EHorizontalLayout(true, true).setFullSize();
						final ComboBox next = new ComboBox();
						next.setWidth("100%");
						// The current type is listed first with a "(current)" caption and
						// preselected; null selection is off, so confirm always reads a
						// descriptor.
						next.addItem(mComponent.getDescriptor());
						next.setItemCaption(mComponent.getDescriptor(), mComponent.getDescriptor().getComponentType()
								.getSimpleName()
								+ " (current)");
						next.setValue(mComponent.getDescriptor());
						next.setNullSelectionAllowed(false);
						for (VComponentDescriptor<?> t : types) {
							next.addItem(t);
							next.setItemCaption(t, t.getComponentType().getSimpleName());
						}
						// Shows every option without paging; the current type plus 3 candidates
						// gives a page length of 4.
						next.setPageLength(next.getItemIds().size());
						content.addComponent(next);
						content.addComponent(new EButton("confirm", new Button.ClickListener() {

							@Override
							public void buttonClick(Button.ClickEvent event) {
								final VComponentDescriptor<?> descriptor = (VComponentDescriptor<?>) next
										.getValue();

								// Picking the current type only closes the chooser; any other type
								// opens a confirmation, and only its right button calls
								// refactorType.
								if (descriptor.equals(mComponent.getDescriptor()) == false) {

									new EPopUpConfirmation.EPopUpAreYouSure("Are you sure?") {

										@Override
										protected String getMessage() {
											return "Change component type to '"
													+ descriptor.getComponentType().getSimpleName() + "'";
										}

										@Override
										protected void onRightClick() {
											events.refactorType(mComponent, descriptor);
										}

										@Override
										protected void onLeftClick() {
										}
									}.show();
								}

								// Runs whether or not a confirmation was opened, so the chooser is
								// closed before the user answers it.
								EPopUpWindow.closeOwnerWindow(content);
							}
						}));

						content.addComponent(new EButton("cancel", new Button.ClickListener() {

							@Override
							public void buttonClick(Button.ClickEvent event) {
								EPopUpWindow.closeOwnerWindow(content);
							}
						}));

						content.setExpandRatio(next, 1);
						new EPopUpWindow("Change Component Type of '" + mComponent.getName() + "'", content, "500px",
								"80px").show();
					}
				});
			} else {
				changeType.setVisible(false);
			}
		}

		Field<?> name = group.buildAndBind("name");
		name.addStyleName("protoname");
		name.setRequired(true);

		// Built here but added to the form later, at index 1.
		CheckBox locking = (CheckBox) group.buildAndBind("locked");

		form.addComponent(name);

		TextField description = (TextField) group.buildAndBind("description");

		// Copies an existing description into the live component's tooltip when the form is built;
		// null values and targets that are not AbstractComponent are skipped, here and in the
		// listener.
		if (description.getValue() != null && mComponent.getVaadinComponent() instanceof AbstractComponent) {
			((AbstractComponent) mComponent.getVaadinComponent()).setDescription((String) description.getValue());
		}

		description.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				// Fetches the component on each change instead of capturing it once, so whatever
				// component the model holds at that moment gets the tooltip.
				Component vaadinComponent = mComponent.getVaadinComponent();
				String value = (String) event.getProperty().getValue();
				if (value != null && vaadinComponent instanceof AbstractComponent) {
					((AbstractComponent) vaadinComponent).setDescription(value);
				}
			}
		});
		form.addComponent(description);

		form.addComponent(locking, 1);

		// Null when the model has no project, in which case no highlight picker is shown.
		ComboBox highlight = getHighlight(events);
		if (highlight != null) {
			highlight.setWidth("100%");
			form.addComponent(highlight);
		}

		// Locking is editable for non-prototypes and for a prototype without a parent, but any
		// ancestor that references a stored prototype disables it.
		boolean enabled = !mComponent.isPrototype() || mComponent.getParent() == null;
		for (MComponent anchestor : mComponent.getAllAnchestors()) {
			if (anchestor.getRefStoredId() != null) {
				enabled = false;
				break;
			}
		}
		// The checkbox is forced to checked before the locking listener is attached, so this value
		// neither reaches the descendants nor triggers a properties refresh.
		if (!enabled) {
			locking.setValue(true);
		}
		locking.setEnabled(enabled);

		final CheckBox doNotGenerate = (CheckBox) group.buildAndBind("doNotGenerate");
		doNotGenerate.setCaption("Exclude");
		doNotGenerate.setDescription("exclude from the generated code");
		// A root can never be excluded from generation: the flag is cleared and its checkbox
		// disabled.
		if (isRoot) {
			doNotGenerate.setValue(false);
			doNotGenerate.setEnabled(false);
		}

		name.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				String value = (String) event.getProperty().getValue();
				// Blank or whitespace-only names leave the tree caption unchanged.
				if (value != null && !value.trim().isEmpty()) {
					events.updateTreeNodeCaption(value);
				}
			}
		});

		final CheckBox genExposed = (CheckBox) group.buildAndBind("genExposed");
		genExposed.setCaption("Exposed");

		// Only roots get the abstract flag; other components get an empty Label in that slot, so
		// the row keeps three cells.
		if (isRoot) {
			CheckBox forceAbstract = (CheckBox) group.buildAndBind("forceAbstract");
			forceAbstract.setCaption("abstract");
			form.addComponent(new EHorizontalLayout(doNotGenerate, genExposed, forceAbstract).setFullWidth(), 2);
		} else {
			form.addComponent(new EHorizontalLayout(doNotGenerate, genExposed, new Label()).setFullWidth(), 2);
		}

		locking.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				// Copies the owner's locked flag from the model, not from the event value, to
				// every descendant, then rebuilds the properties.
				for (MComponent child : mComponent.getAllDescendants()) {
					child.setLocked(mComponent.isLocked());
				}
				events.refreshProperties();
			}
		});

		// Always reports that components were added.
		return true;
	}

	/**
	 * Offers the project gradient's 10 highlight styles; changing the value swaps the style on the
	 * live component and stores it on the model.
	 */
	private ComboBox getHighlight(final DesignerCallbacks events) {
		if (mComponent.getProject() != null) {
			final ComboBox combobox = new ComboBox("highlight");
			combobox.setImmediate(true);
			// Preselects the stored highlight; the loop below replaces it with any gradient style
			// the component's style name already contains.
			combobox.setValue(mComponent.getHighlight());

			for (int i = 0; i < 10; i++) {
				String style = mComponent.getProject().getGradient().getStyle(i);
				combobox.addItem(style);

				// Captions stay two-digit: i=0 gives "Color 01", i=8 gives "Color 09", i=9 gives
				// "Color 10".
				String label = i == 9 ? "Color 10" : "Color 0" + (i + 1);
				combobox.setItemCaption(style, label);

				// Substring test on the whole style name, not a match against single style names.
				if (mComponent.getVaadinComponent().getStyleName().contains(style)) {
					combobox.setValue(style);
				}
			}

			combobox.addValueChangeListener(new Property.ValueChangeListener() {

				private static final long serialVersionUID = 1L;

				@Override
				public void valueChange(Property.ValueChangeEvent event) {
					final String highlight = (String) event.getProperty().getValue();

					// Strips the styles of every gradient, not only the project's, so no highlight
					// class from another gradient remains.
					for (HighlightGradient g : HighlightGradient.values()) {
						for (int i = 0; i < 10; i++) {
							mComponent.getVaadinComponent().removeStyleName(g.getStyle(i));
						}
					}

					// A null or empty selection leaves the component with no highlight style.
					if (highlight != null && !highlight.isEmpty()) {
						mComponent.getVaadinComponent().addStyleName(highlight);
					}

					mComponent.setHighlight(highlight);

					events.refreshProperties();
				}
			});
			return combobox;
		}

		return null;
	}
}
