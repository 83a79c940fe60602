/*
 * Decorates ETable as an internal component whose only stored property is the tab index, and it
 * adds nothing to the designer form. generateCode creates a row bean class in the owner's package,
 * named from the field name plus "Row". The bean implements ETableRow, holds a final itemId and
 * has one private property per column definition, and the table field is made generic on that
 * bean. addCodeSnippets saves a snippet to the project that builds a list of rows and passes it to
 * the table's reset.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.model.MCodeSnippet;
import com.vd.core.model.MProject;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.generator.CodeGenerator;
import com.vd.persistence.MStorableFactoryMDB;
import com.vd.persistence.MStoredField;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.components.ETable;
import com.vd.runtime.components.ETableRow;
import com.vd.runtime.tools.ETables;
import com.vd.runtime.tools.tables.TableColDef;

import java.util.TreeSet;

public final class ETableDecorator extends VComponentDecoratorBase<ETable> {

	public ETableDecorator(final ETable eTable) {
		super(0, eTable);
	}


	@Override
	public boolean isInternal() {
		return true;
	}

	@Override
	public String getTitle() {
		return "ETables";
	}

	@Override
	public Class<?> getTypeIdentificator() {
		return ETable.class;
	}

	@MStoredField
	public int getTabIndex() {
		return this.component.getTabIndex();
	}

	public void setTabIndex(final int tabIndex) {
		this.component.setTabIndex(tabIndex);
	}

	@Override
	protected void _addFormComponents(final VerticalLayout layout, final DesignerCallbacks events) {
	}


	@Override
	public void generateCode(
		final MBundle bundle,
		final MField field,
		final StringBuffer code
	) {
		final TreeSet<TableColDef> tcds = ETables.getTableColDefs(component);

		// generates a row bean class next to the owner class, one field per table column
		final MClass type = (MClass) field.getOwner();
		// This name must match rowType in addCodeSnippets, because the snippet refers to the
		// generated class by it.
		final MClass beanType = type.getPckg().newClass(JavaNamingHelper.camelize(field.getName() + "Row"));
		beanType.makePublic().setFinal(false).addInterface(ETableRow.class);

		final MField itemId = beanType.addField(Object.class, "itemId");
		itemId.makePrivateFinal();
		// The getter is public, final and marked as overriding, since the bean implements
		// ETableRow.
		itemId.addGetterMethod().makePublic().setFinal(true).overrides();

		// The constructor is built from final fields only, and the column fields added later are
		// non-final, so it takes just itemId. That matches the snippet's new Row(some).
		beanType.addFinalFieldsConstructor().makePublic();

		// For example, a field typed ETable becomes ETable<BeanName> in the generated code.
		field.setGeneric("<" + beanType.getName() + ">");
		for (final TableColDef tcd : tcds) {
			final MField f = beanType.addField(tcd.getType(), tcd.getFieldName());
			f.makePrivate();
			f.addGetterMethod(tcd.getterName(), true);
			f.addSetterMethod(tcd.setterName(), true);
		}
		type.addExtraImport(beanType);
		// The bean type is also recorded under FIELD_GENERIC_TYPE for later generator steps.
		field.getExtraData().put(CodeGenerator.FIELD_GENERIC_TYPE, beanType);
	}


	@Override
	public void addCodeSnippets(final MProject project, final MField field) {

		final TreeSet<TableColDef> tcds = ETables.getTableColDefs(this.component);

		final MCodeSnippet cs = new MCodeSnippet(project, -1, field);
		cs.setName("Reset Table " + field.getName());

		// This is derived the same way as the bean name in generateCode.
		final String rowType = JavaNamingHelper.camelize(field.getName() + "Row");
		cs.setDescription("build a Collection of " + rowType + " and reset the table");
		final StringBuffer code = new StringBuffer();
		final String proto = appendPrototypeCodeSnippet(field, code);

		code.append("List<" + rowType + "> rows = new ArrayList<" + rowType + ">();\n");
		code.append("for (Some some : somes) {\n");
		code.append("\t" + rowType + " row = new " + rowType + "(some);\n");
		for (final TableColDef tcd : tcds) {
			// Each column gets one setter call fed from the matching getter, with the column's
			// type name appended as a trailing comment.
			code.append("\trow." + tcd.setterName() + "(some." + tcd.getterName() + "());// " + tcd.getType().getName() + "\n");
		}
		code.append("\trows.add(row);\n");
		code.append("}\n");
		// The last line calls the table field's getter on the prototype expression and passes the
		// rows to reset.
		code.append(proto + "." + JavaNamingHelper.getterMethodName(field.getName()) + "().reset(rows);\n");
		cs.setCode(code);
		project.getCodeSnippets().add(cs);
		// The snippet is both added to the project and persisted.
		MStorableFactoryMDB.save(project, cs);
	}
}
