/*
 * Presents the position of a component inside an AbsoluteLayout parent as bean properties: four
 * edge values, their units and a z-index. Each property is read from and written back to the
 * parent's ComponentPosition. Setting an edge clears the opposite one, so top and bottom, and left
 * and right, never both hold values after a one-argument setter runs. _addFormComponents binds
 * editor fields to these properties and wires unit combo boxes to the unit setters, and
 * generateCode turns the current position into Java statements. Each accessor first checks
 * hasParentOfType(AbsoluteLayout.class); when that check fails, it does nothing or returns null or
 * -1.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable.Unit;
import com.vaadin.ui.AbsoluteLayout;
import com.vaadin.ui.AbsoluteLayout.ComponentPosition;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBaseParent;
import com.vd.persistence.MStoredField;
import com.vd.runtime.components.ETouple;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.HTML;

public final class AbsolutePositionDecorator extends VComponentDecoratorBaseParent{

	//----------------------------------------------------------------------------------------------------------------------

	private TextField topValueTextField;
	/**
	 * These fields, with topValueTextField, hold the editor fields built by _addFormComponents.
	 * The setters mark them dirty after changing their edge. They are null until the form is
	 * built, hence the null checks in the setters.
	 */
	private TextField bottomValueTextField;
	private TextField leftValueTextField;
	private TextField rightValueTextField;

	public AbsolutePositionDecorator(Component component){
		super(31, component);
	}

	@Override
	public String getTitle(){
		return "Absolute Position";
	}

	//----------------------------------------------------------------------------------------------------------------------

	@MStoredField
	public Double getTopValue(){
		// ComponentPosition keeps the edge as a Float, which is widened to a Double here. A
		// missing position or an unset top gives null, which the editor field shows as "-".
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			ComponentPosition position = parent.getPosition(component);
			return position == null || position.getTopValue() == null ? null : new Double(position.getTopValue());
		}else{
			return null;
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	public void setTopValue(Double value){
		setTopValue(value, false);
	}

	/**
	 * dual is true only when this call comes from the opposite edge's setter. In that case the
	 * bottom edge is not cleared again.
	 */
	public void setTopValue(Double value, boolean dual){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			AbsoluteLayout.ComponentPosition position = parent.getPosition(component);
			// The position is written only if the stored top is unset, the new value is null, or
			// the number differs. For example, a top of 10 with setTopValue(10.0) changes nothing
			// and marks nothing dirty.
			if(position.getTopValue() == null || value == null || value.doubleValue() != position.getTopValue().doubleValue()){
				// The value is narrowed to float, so the stored number is the float nearest to the
				// given Double.
				position.setTopValue(value != null ? value.floatValue() : null);
				parent.setPosition(component, position);

				// Example: with top 10 and bottom 5, setTopValue(20.0) leaves top 20 and bottom
				// null. Clearing top with null never touches bottom.
				if(!dual && value != null){
					setBottomValue(null, true);
				}

				// Marking the field dirty makes the editor show the new value, including when top
				// was cleared because bottom was set.
				if(topValueTextField != null){
					topValueTextField.markAsDirty();
				}
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	@MStoredField
	public String getTopUnits(){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			ComponentPosition position = parent.getPosition(component);
			// The unit comes back as its enum name, for example "PIXELS". This matches the item
			// ids of the unit combo boxes.
			return position != null ? position.getTopUnits().name() : null;
		}else{
			return null;
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	public void setTopUnits(String unit){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			AbsoluteLayout.ComponentPosition position = parent.getPosition(component);
			// The unit must be non-null and name a Unit constant, because Unit.valueOf rejects any
			// other string. The position is rewritten only when the name differs from the stored
			// one.
			if(!unit.equals(position.getTopUnits().name())){
				position.setTopUnits(Unit.valueOf(unit));
				parent.setPosition(component, position);
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	@MStoredField
	public Double getBottomValue(){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			ComponentPosition position = parent.getPosition(component);

			// Like the top getter, this gives null when there is no position or the bottom is
			// unset.
			return position == null || position.getBottomValue() == null ? null : new Double(position.getBottomValue());
		}else{
			return null;
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	public void setBottomValue(Double value){
		setBottomValue(value, false);
	}

	/**
	 * This mirrors setTopValue with the roles swapped: a non-null bottom clears top, and dual true
	 * stops that clearing from running back.
	 */
	public void setBottomValue(Double value, boolean dual){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			AbsoluteLayout.ComponentPosition position = parent.getPosition(component);
			if(position.getBottomValue() == null || value == null || value.doubleValue() != position.getBottomValue().doubleValue()){
				position.setBottomValue(value != null ? value.floatValue() : null);
				parent.setPosition(component, position);

				if(!dual && value != null){
					setTopValue(null, true);
				}

				if(bottomValueTextField != null){
					bottomValueTextField.markAsDirty();
				}
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	@MStoredField
	public String getBottomUnits(){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			ComponentPosition position = parent.getPosition(component);
			// Bottom units come back by enum name, the form used by the combo box and by the
			// generated code.
			return position != null ? position.getBottomUnits().name() : null;
		}else{
			return null;
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	public void setBottomUnits(String unit){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			AbsoluteLayout.ComponentPosition position = parent.getPosition(component);
			// Only a changed unit name is written back to the parent.
			if(!unit.equals(position.getBottomUnits().name())){
				position.setBottomUnits(Unit.valueOf(unit));
				parent.setPosition(component, position);
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	@MStoredField
	public Double getLeftValue(){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			ComponentPosition position = parent.getPosition(component);
			// A left edge that is unset, or has no position, reads as null.
			return position == null || position.getLeftValue() == null ? null : new Double(position.getLeftValue());
		}else{
			return null;
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	public void setLeftValue(Double value){
		setLeftValue(value, false);
	}

	/**
	 * A non-null left clears right through setRightValue(null, true). The true flag keeps right
	 * from clearing left in turn.
	 */
	public void setLeftValue(Double value, boolean dual){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			AbsoluteLayout.ComponentPosition position = parent.getPosition(component);
			// This uses the same change test as the top setter, so repeating the current left
			// value does nothing.
			if(position.getLeftValue() == null || value == null || value.doubleValue() != position.getLeftValue().doubleValue()){
				position.setLeftValue(value != null ? value.floatValue() : null);
				parent.setPosition(component, position);

				if(!dual && value != null){
					setRightValue(null, true);
				}

				if(leftValueTextField != null){
					leftValueTextField.markAsDirty();
				}
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	@MStoredField
	public String getLeftUnits(){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			ComponentPosition position = parent.getPosition(component);
			// Left units are returned by name, or null without a position.
			return position != null ? position.getLeftUnits().name() : null;
		}else{
			return null;
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	public void setLeftUnits(String unit){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			AbsoluteLayout.ComponentPosition position = parent.getPosition(component);
			// The unit is converted with Unit.valueOf only when its name differs from the stored
			// one.
			if(!unit.equals(position.getLeftUnits().name())){
				position.setLeftUnits(Unit.valueOf(unit));
				parent.setPosition(component, position);
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	@MStoredField
	public Double getRightValue(){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			ComponentPosition position = parent.getPosition(component);
			// An unset right edge reads as null, which also drops it from generateCode.
			return position == null || position.getRightValue() == null ? null : new Double(position.getRightValue());
		}else{
			return null;
		}
	}

	public void setRightValue(Double value){
		setRightValue(value, false);
	}

	/**
	 * A non-null right clears left with dual true. A null right only clears this edge.
	 */
	public void setRightValue(Double value, boolean dual){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			AbsoluteLayout.ComponentPosition position = parent.getPosition(component);
			if(position.getRightValue() == null || value == null || value.doubleValue() != position.getRightValue().doubleValue()){
				// The value is narrowed to float before it is stored, like the other edges.
				position.setRightValue(value != null ? value.floatValue() : null);
				parent.setPosition(component, position);

				if(!dual && value != null){
					setLeftValue(null, true);
				}

				if(rightValueTextField != null){
					rightValueTextField.markAsDirty();
				}
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	@MStoredField
	public String getRightUnits(){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			ComponentPosition position = parent.getPosition(component);
			// Right units are given by name for the combo box and for generateCode.
			return position != null ? position.getRightUnits().name() : null;
		}else{
			return null;
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	public void setRightUnits(String unit){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			AbsoluteLayout.ComponentPosition position = parent.getPosition(component);
			// Rewriting the position only when the name changes keeps a reselection of the same
			// unit from reaching the parent.
			if(!unit.equals(position.getRightUnits().name())){
				position.setRightUnits(Unit.valueOf(unit));
				parent.setPosition(component, position);
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	@MStoredField
	public int getZetaIndex(){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			ComponentPosition position = parent.getPosition(component);
			// -1 stands for "no position or no absolute parent". generateCode emits a z-index only
			// for values above -1.
			return position != null ? position.getZIndex() : -1;
		}else{
			return -1;
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	public void setZetaIndex(int zIndex){
		if(hasParentOfType(AbsoluteLayout.class)){
			AbsoluteLayout parent = getCastedParent(AbsoluteLayout.class);
			ComponentPosition position = parent.getPosition(component);
			// Without a position for the component, the call has no effect.
			if(position != null){
				position.setZIndex(zIndex);
				parent.setPosition(component, position);
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	@Override
	protected void _addFormComponents(VerticalLayout form, DesignerCallbacks events){
		if(hasParentOfType(AbsoluteLayout.class)){
			// The group uses this decorator as its data source, so each field built with a
			// property id reads and writes through the matching getter and setter. Edits in an
			// edge field therefore reach the one-argument setter, which clears the opposite edge.
			BeanFieldGroup<AbsolutePositionDecorator> group = new EBeanFieldGroup<AbsolutePositionDecorator>(AbsolutePositionDecorator.class);
			group.setItemDataSource(this);

			form.addComponent(HTML.Label("Absolute position"));
			// The fields are kept in instance fields so that a setter can mark them dirty when it
			// changes or clears their edge.
			topValueTextField = getValueTextField(group, "topValue");
			bottomValueTextField = getValueTextField(group, "bottomValue");
			leftValueTextField = getValueTextField(group, "leftValue");
			rightValueTextField = getValueTextField(group, "rightValue");
			// Each row pairs an edge's value field with a unit combo box that starts at that
			// edge's current unit.
			HorizontalLayout c01 = new ETouple.EToupleExpandLeft(topValueTextField, getTopUnitsComboBox()).setFullWidth();
			HorizontalLayout c02 = new ETouple.EToupleExpandLeft(bottomValueTextField, getBottomUnitsComboBox()).setFullWidth();
			HorizontalLayout c03 = new ETouple.EToupleExpandLeft(leftValueTextField, getLeftUnitsComboBox()).setFullWidth();
			HorizontalLayout c04 = new ETouple.EToupleExpandLeft(rightValueTextField, getRightUnitsComboBox()).setFullWidth();

			// zetaIndex is bound the same way, so an edit calls setZetaIndex.
			TextField zi = (TextField)group.buildAndBind("zetaIndex");
			zi.setCaption("z-index");

			// Rows are added top, left, bottom, right, which differs from the order they were
			// built.
			form.addComponent(c01);
			form.addComponent(c03);
			form.addComponent(c02);
			form.addComponent(c04);
			form.addComponent(zi);
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

	private TextField getValueTextField(BeanFieldGroup<AbsolutePositionDecorator> group, String name){
		// The caption drops "Value" and upper-cases the rest, so "topValue" becomes "TOP".
		// Immediate mode sends each change at once, and an unset edge shows as "-".
		TextField field = ((TextField)group.buildAndBind(name));
		field.setCaption(name.replace("Value", "").toUpperCase());
		field.setImmediate(true);
		field.setNullRepresentation("-");
		return field;
	}

	//----------------------------------------------------------------------------------------------------------------------

	private ComboBox getUnitsComboBox(){
		// The items are the Unit constant names. Any selection is therefore a valid argument for
		// Unit.valueOf in the unit setters, and null cannot be chosen.
		ComboBox combobox = new ComboBox("");
		combobox.setImmediate(true);
		combobox.setNullSelectionAllowed(false);

		for(Unit unit : Unit.values()){
			combobox.addItem(unit.name());
		}

		return combobox;
	}

	//----------------------------------------------------------------------------------------------------------------------

	private ComboBox getTopUnitsComboBox(){
		ComboBox combobox = getUnitsComboBox();
		// The current unit is selected before the listener is added, so this first selection does
		// not call setTopUnits.
		combobox.setValue(getTopUnits());
		combobox.addValueChangeListener(new Property.ValueChangeListener(){

			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event){
				// The cast holds because every item id added by getUnitsComboBox is a String.
				String unit = (String)event.getProperty().getValue();
				setTopUnits(unit);
			}
		});

		return combobox;
	}

	//----------------------------------------------------------------------------------------------------------------------

	private ComboBox getBottomUnitsComboBox(){
		ComboBox combobox = getUnitsComboBox();
		// The initial value is set before the listener is registered, as with top, so only user
		// choices reach setBottomUnits.
		combobox.setValue(getBottomUnits());
		combobox.addValueChangeListener(new Property.ValueChangeListener(){

			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event){
				String unit = (String)event.getProperty().getValue();
				setBottomUnits(unit);
			}
		});

		return combobox;
	}

	//----------------------------------------------------------------------------------------------------------------------

	private ComboBox getLeftUnitsComboBox(){
		ComboBox combobox = getUnitsComboBox();
		// This follows the same order as for top: select the current left unit first, then listen
		// for changes.
		combobox.setValue(getLeftUnits());
		combobox.addValueChangeListener(new Property.ValueChangeListener(){

			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event){
				String unit = (String)event.getProperty().getValue();
				setLeftUnits(unit);
			}
		});

		return combobox;
	}

	//----------------------------------------------------------------------------------------------------------------------

	private ComboBox getRightUnitsComboBox(){
		ComboBox combobox = getUnitsComboBox();
		// The right unit box is built like the others. A user's choice goes to setRightUnits by
		// name.
		combobox.setValue(getRightUnits());
		combobox.addValueChangeListener(new Property.ValueChangeListener(){

			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event){
				String unit = (String)event.getProperty().getValue();
				setRightUnits(unit);
			}
		});

		return combobox;
	}

	//----------------------------------------------------------------------------------------------------------------------

	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code){
		// Code is emitted only under an AbsoluteLayout parent, and only if at least one edge is
		// set or the z-index is above -1. An untouched position produces nothing.
		if(hasParentOfType(AbsoluteLayout.class) && (getTopValue() != null || getBottomValue() != null || getLeftValue() != null || getRightValue() != null || getZetaIndex() > -1)){
			MClass owner = (MClass)field.getOwner();
			
			// The generated statements name AbsoluteLayout, ComponentPosition and Unit, so the
			// owning class gets imports for all three.
			owner.addExtraImport(AbsoluteLayout.class);
			owner.addExtraImport(ComponentPosition.class);
			owner.addExtraImport(Unit.class);

			// The generated code casts the field's parent at runtime. The field must already be
			// inside an AbsoluteLayout when these statements run.
			code.append("AbsoluteLayout _parentAbsoluteLayout = (AbsoluteLayout) " + field.getName() + ".getParent();\n");
			code.append("ComponentPosition _position = _parentAbsoluteLayout.getPosition(" + field.getName() + ");\n");
			if(getTopValue() != null){
				// Example: a top of 10.0 in PIXELS appends "_position.setTop(10.0F,
				// Unit.PIXELS);". The F suffix makes the printed Double a float literal.
				code.append("_position.setTop(" + getTopValue() + "F, Unit." + getTopUnits() + ");\n");
			}
			if(getBottomValue() != null){
				code.append("_position.setBottom(" + getBottomValue() + "F, Unit." + getBottomUnits() + ");\n");
			}
			if(getLeftValue() != null){
				code.append("_position.setLeft(" + getLeftValue() + "F, Unit." + getLeftUnits() + ");\n");
			}
			if(getRightValue() != null){
				code.append("_position.setRight(" + getRightValue() + "F, Unit." + getRightUnits() + ");\n");
			}
			// The z-index is written only when it is above -1, matching the default returned by
			// getZetaIndex.
			if(getZetaIndex() > -1){
				code.append("_position.setZIndex(" + getZetaIndex() + ");\n");
			}
			// All the set calls change the local _position. This final setPosition applies them to
			// the parent.
			code.append("_parentAbsoluteLayout.setPosition(" + field.getName() + ", _position);\n");
		}
	}

	//----------------------------------------------------------------------------------------------------------------------

}
