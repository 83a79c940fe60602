/*
 * Adds an editable, stored column count to the grid-layout decorator. The property form binds
 * "columns" to getColumns and setColumns, setColumns rebuilds the layout's contents at the new
 * width, and generateCode emits matching calls for the generated class.
 */
package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.EGrids;

import java.util.ArrayList;
import java.util.List;

/**
* Vaadin - Grid layout
*/
public class VGridLayoutDecorator extends VGridLayoutDecoratorBase implements VComponentSpecificDecorator {
	public VGridLayoutDecorator(GridLayout v) {
		super(v);
	}

	@MStoredField
	public int getColumns() {
		return component.getColumns();
	}

	public void setColumns(int cols) {
		// Children are copied out first because removeAllComponents empties the layout, which also
		// keeps a column shrink from leaving children out of bounds. With rows reset to 1, each
		// child is re-added at the cursor, and rows grow as needed; for example, five children
		// with cols 2 fill three rows.
		List<Component> components = new ArrayList<Component>();
		for (Component c : component)
			components.add(c);
		component.removeAllComponents();
		component.setRows(1);
		component.setColumns(cols);
		for (Component c : components)
			component.addComponent(c);
		EGrids.resetGridLayout(component);
	}

	@Override
	protected void _addFormComponents(VerticalLayout form, DesignerCallbacks events) {
		BeanFieldGroup<VGridLayoutDecorator> group = new EBeanFieldGroup<VGridLayoutDecorator>(VGridLayoutDecorator.class);
		group.setItemDataSource(this);
		form.addComponent(group.buildAndBind("columns"));
	}

	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		// For a field named grid with 3 columns, this emits "grid.setColumns(3);" and then
		// "EGrids.resetGridLayout(grid);". EGrids is imported into the field's owning class so
		// that the emitted call resolves.
		code.append(field.getName() + ".setColumns(" + getColumns() + ");\n");
		code.append("EGrids.resetGridLayout(" + field.getName() + ");\n");
		((MClass) field.getOwner()).addExtraImport(EGrids.class);
	}

}
