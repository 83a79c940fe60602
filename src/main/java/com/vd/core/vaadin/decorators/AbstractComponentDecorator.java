/*
 * Wraps one AbstractComponent so that a designer can edit its immediate flag, width and height,
 * and can emit Java code that applies the same settings. Every getter and setter reads or writes
 * the component directly, so the decorator holds no copy of the size. _addFormComponents builds
 * the editor rows for these values: a bound text field, a unit picker and a switcher button for
 * each dimension, plus one button for both dimensions. After every edit, updateStatus brings the
 * unit pickers and button captions back in line with the component and asks the designer to
 * refresh its preview. generateCode writes the final values out as setter calls.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.FontAwesome;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.persistence.MStoredField;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.tools.EBeanFieldGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AbstractComponentDecorator extends VComponentDecoratorBase<AbstractComponent> {
	/**
	 * Maps each unit's enum name to the unit, in the order of Sizeable.Unit.values(). The
	 * LinkedHashMap keeps that order, so both unit pickers list the units in enum order.
	 */
	private static final Map<String, Sizeable.Unit> UNITS;
	static {
		UNITS = new LinkedHashMap<String, Sizeable.Unit>();
		for (Sizeable.Unit unit : Sizeable.Unit.values())
			UNITS.put(unit.name(), unit);
	}
	// -----
	private ComboBox heightUnit;
	/**
	 * The two unit pickers and the three switcher buttons stay null until _addFormComponents runs.
	 * The update methods skip a null switcher, but updateStatus calls setValue on both pickers
	 * without a null check, so it may only run after the form is built.
	 */
	private ComboBox widthUnit;
	private Button fullSizeSwitcher;
	private Button heightSwitcher;
	private Button widthSwitcher;

	// -----------------------------------------------------------
	public AbstractComponentDecorator(final AbstractComponent component) {
		super(30, component);
	}

	// ---- TITLE ----
	public String getTitle() {
		return "Component";
	}

	// --- TYPE IDENTIFICATOR ---
	public Class<?> getTypeIdentificator() {
		return AbstractComponent.class;
	}

	// immediate
	@MStoredField
	public boolean isImmediate() {
		return component.isImmediate();
	}
	public void setImmediate(final boolean immediate) {
		component.setImmediate(immediate);
	}

	// heightUnit
	private Sizeable.Unit getHeightUnit() {
		return component.getHeightUnits();
	}
	/**
	 * Keeps the numeric height and changes only its unit, so 50 px becomes 50 %; no value is
	 * converted.
	 */
	private void setHeightUnit(Sizeable.Unit unit) {
		component.setHeight(component.getHeight(), unit);
	}

	// widthUnit
	private Sizeable.Unit getWidthUnit() {
		return component.getWidthUnits();
	}
	private void setWidthUnit(Sizeable.Unit unit) {
		component.setWidth(component.getWidth(), unit);
	}

	@MStoredField
	public float getHeight() {
		return component.getHeight();
	}

	@MStoredField
	public float getWidth() {
		return component.getWidth();
	}

	/**
	 * Keeps the current width unit, so typing 200 into a field showing % gives 200 %, not 200 px.
	 */
	public void setWidth(float width) {
		component.setWidth(width, getWidthUnit());
	}

	public void setHeight(float height) {
		component.setHeight(height, getHeightUnit());
	}

	/**
	 * Together with the setter below, stores the unit as its enum name (for example "PIXELS"),
	 * which the setter turns back into the same constant.
	 */
	@MStoredField
	private String getHeightUnitString() {
		return getHeightUnit().name();
	}
	/**
	 * Enum.valueOf throws IllegalArgumentException for a name that is not a unit and
	 * NullPointerException for null.
	 */
	private void setHeightUnitString(String unit) {
		setHeightUnit(Sizeable.Unit.valueOf(unit));
	}
	@MStoredField
	private String getWidthUnitString() {
		return getWidthUnit().name();
	}
	private void setWidthUnitString(String unit) {
		setWidthUnit(Sizeable.Unit.valueOf(unit));
	}

	
	// -----------------------------------------------------------

	protected void _addFormComponents(VerticalLayout form, final DesignerCallbacks events) {
		BeanFieldGroup<AbstractComponentDecorator> group = new EBeanFieldGroup<AbstractComponentDecorator>(AbstractComponentDecorator.class);
		group.setItemDataSource(this);

		form.addComponent(group.buildAndBind("immediate"));

		// The switchers must exist before the rows are built, because each row layout takes its
		// switcher as its third child.
		widthSwitcher = getWidthSwitcher(form, events);
		heightSwitcher = getHeightSwitcher(form, events);

		// Height
		TextField heightText = (TextField)group.buildAndBind("height");
		heightText.setWidth("100%");
		heightText.setCaption(null);
		heightText.addStyleName("numerical");
		heightUnit = getHeightUnitComboBox(events);
		heightUnit.setWidth("100%");
		heightUnit.setCaption(null);
		// With expand ratios of 1, 1 and 1.5, a 350 px row gives the text field 100 px, the unit
		// picker 100 px and the switcher 150 px.
		EHorizontalLayout heightTouple = new EHorizontalLayout(heightText, heightUnit, heightSwitcher).set(false, true);
		heightTouple.setWidth("100%");
		heightTouple.setExpandRatio(heightText, 1);
		heightTouple.setExpandRatio(heightUnit, 1);
		heightTouple.setExpandRatio(heightSwitcher, (float) 1.5);
		
		// Width
		TextField widthText = (TextField)group.buildAndBind("width");
		widthText.setWidth("100%");
		widthText.setCaption(null);
		widthText.addStyleName("numerical");
		widthUnit = getWidthUnitComboBox(events);
		widthUnit.setWidth("100%");
		widthUnit.setCaption(null);
		EHorizontalLayout widthTouple = new EHorizontalLayout(widthText, widthUnit, widthSwitcher).set(false, true);
		widthTouple.setWidth("100%");
		widthTouple.setExpandRatio(widthText, 1);
		widthTouple.setExpandRatio(widthUnit, 1);
		widthTouple.setExpandRatio(widthSwitcher, (float) 1.5);
		
		form.addComponent(new Label("Width"));
		form.addComponent(widthTouple);
		form.addComponent(new Label("Height"));
		form.addComponent(heightTouple);
		
		fullSizeSwitcher = getFullSizeSwitcher(form, events);
		form.addComponent(new Label("Width & Height"));
		form.addComponent(fullSizeSwitcher);

		// Re-syncs the pickers and captions after a typed width or height, so that a value typed
		// by hand, such as 100 with %, turns its switcher to AUTO.
		Property.ValueChangeListener updateStatus = new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				updateStatus(events);
			}
		};

		heightText.addValueChangeListener(updateStatus);
		widthText.addValueChangeListener(updateStatus);

		// Sets the initial captions to match the component's current size; until this call every
		// switcher still shows its construction caption.
		updateStatus(events);
	}

	private boolean isFullHeight() {
		// Uses an exact float comparison, so 100 px or 99.5 % does not count as full height.
		return (getHeight() == 100 && getHeightUnit().equals(Sizeable.Unit.PERCENTAGE));
	}

	private boolean isFullWidth() {
		return (getWidth() == 100 && getWidthUnit().equals(Sizeable.Unit.PERCENTAGE));
	}

	/**
	 * The click handlers choose their action by reading a button's caption, so this method must
	 * run after every size change, or the next click would do the wrong thing.
	 */
	private void updateStatus(DesignerCallbacks events) {
		// update comboboxes
		heightUnit.setValue(getHeightUnit());
		widthUnit.setValue(getWidthUnit());

		updateSizeSwitcherStatus();
		updateHeightSwitcherStatus();
		updateWidthSwitcherStatus();
		events.refreshPreviewComponents();
	}

	/**
	 * Shows AUTO SIZE only when both dimensions are 100 %. For example, with height 100 % and
	 * width 50 px it shows FULL SIZE, and a click makes both 100 %.
	 */
	private void updateSizeSwitcherStatus() {
		if (fullSizeSwitcher != null) {
			if (isFullHeight()) {
				if (isFullWidth()) {
					fullSizeSwitcher.setDescription("set size undefined");
					fullSizeSwitcher.setCaption("AUTO SIZE");
				} else {
					fullSizeSwitcher.setDescription("set full size");
					fullSizeSwitcher.setCaption("FULL SIZE");
				}
			} else {
				fullSizeSwitcher.setDescription("set full size");
				fullSizeSwitcher.setCaption("FULL SIZE");	
			}

			fullSizeSwitcher.markAsDirty();
		}
	}

	private void updateHeightSwitcherStatus() {
		if (heightSwitcher != null) {
			if (isFullHeight()) {
				heightSwitcher.setDescription("set height undefined");
				heightSwitcher.setCaption("AUTO");
			} else {
				heightSwitcher.setDescription("set full height");
				heightSwitcher.setCaption("FULL");	
			}

			heightSwitcher.markAsDirty();
		}
	}

	private void updateWidthSwitcherStatus() {
		if (widthSwitcher != null) {
			if (isFullWidth()) {
				widthSwitcher.setDescription("set width undefined");
				widthSwitcher.setCaption("AUTO");
			} else {
				widthSwitcher.setDescription("set full width");
				widthSwitcher.setCaption("FULL");	
			}

			widthSwitcher.markAsDirty();
		}
	}

	private Button getFullSizeSwitcher(final ComponentContainer form, final DesignerCallbacks events) {
		final Button button = new Button("FULL SIZE");
		button.setIcon(FontAwesome.ARROWS_ALT);
		button.setWidth("120px");
		button.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// The caption, kept up to date by updateSizeSwitcherStatus, decides the action:
				// FULL SIZE means fill both dimensions, and any other caption means make both
				// undefined.
				if (button.getCaption().equals("FULL SIZE"))
					component.setSizeFull();
				else {
					// Vaadin reads the string "-1" as an undefined size, so the component sizes
					// itself to its content.
					component.setHeight("-1");
					component.setWidth("-1");
				}

				updateStatus(events);
				form.markAsDirtyRecursive();
			}
		});
		return button;
	}

	// get "height switcher" component
	private Button getHeightSwitcher(final ComponentContainer form, final DesignerCallbacks events) {
		final Button button = new Button("FULL");
		button.setIcon(FontAwesome.ARROWS_V);
		button.setWidth("80px");
		button.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// With caption FULL the click sets the height to 100 %; with AUTO it sets it to
				// undefined. updateStatus then flips the caption for the next click.
				if (button.getCaption().equals("FULL"))
					component.setHeight("100%");
				else
					component.setHeight("-1");

				updateStatus(events);
				form.markAsDirtyRecursive();
			}
		});
		return button;
	}

	// get "width switcher" component
	private Button getWidthSwitcher(final ComponentContainer form, final DesignerCallbacks events) {
		final Button button = new Button("FULL");
		button.setIcon(FontAwesome.ARROWS_H);
		button.setWidth("80px");
		button.addClickListener(new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				if (button.getCaption().equals("FULL"))
					component.setWidth("100%");
				else
					component.setWidth("-1");

				updateStatus(events);
				form.markAsDirtyRecursive();
			}
		});
		return button;
	}

	private ComboBox getHeightUnitComboBox(final DesignerCallbacks events) {
		// The items are the Unit constants themselves, captioned with their symbols such as px or
		// %. Null selection is off, so the listener always receives a unit.
		final ComboBox combobox = new ComboBox("");
		combobox.setImmediate(true);
		combobox.setNullSelectionAllowed(false);

		for (String key : UNITS.keySet()) {
			Sizeable.Unit unit = UNITS.get(key);
			combobox.addItem(unit);
			combobox.setItemCaption(unit, unit.getSymbol());
		}

		// The value is set before the listener is added, so the first selection does not write
		// back to the component.
		combobox.setValue(getHeightUnit());
		combobox.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				// Applies the picked unit to the current height number, then re-evaluates the
				// switchers, since changing px to % can make the height count as full.
				Sizeable.Unit unit = (Sizeable.Unit) event.getProperty().getValue();
				setHeightUnit(unit);
				updateStatus(events);
			}
		});
		return combobox;
	}

	private ComboBox getWidthUnitComboBox(final DesignerCallbacks events) {
		final ComboBox combobox = new ComboBox("");
		combobox.setImmediate(true);
		combobox.setNullSelectionAllowed(false);

		for (String key : UNITS.keySet()) {
			Sizeable.Unit unit = UNITS.get(key);
			combobox.addItem(unit);
			combobox.setItemCaption(unit, unit.getSymbol());
		}

		combobox.setValue(getWidthUnit());
		combobox.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				Sizeable.Unit unit = (Sizeable.Unit) event.getProperty().getValue();
				setWidthUnit(unit);
				updateStatus(events);
			}
		});
		return combobox;
	}

	// ------
	
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		// For a field named c with width 50 px, this emits c.setWidth("50.0px"); because
		// String.valueOf on a float always prints a decimal point, and the unit symbol follows the
		// number.
		code.append(field.getName() + ".setImmediate(" + isImmediate() + ");\n");
		code.append(field.getName() + ".setWidth(\"" + String.valueOf(getWidth()).concat(getWidthUnit().getSymbol()) + "\");\n");
		code.append(field.getName() + ".setHeight(\"" + String.valueOf(getHeight()).concat(getHeightUnit().getSymbol()) + "\");\n");
	}

}
