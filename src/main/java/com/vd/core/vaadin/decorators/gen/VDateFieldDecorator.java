/*
 * Adapts a Vaadin DateField for the designer. The value is read and written straight through the
 * wrapped component and edited in the properties form through a bean binding on this object's
 * value property. It is also written out as Java source that sets the same value on the generated
 * field. The text from getFormattedValue links the designer value to the emitted code.
 */
package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.DateField;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VDateFieldDecorator extends VDateFieldDecoratorBase implements VComponentSpecificDecorator {

    public VDateFieldDecorator(DateField ecomponent) {
        super(ecomponent);
    }

    @MStoredField
    public Date getValue() {
        return component.getValue();
    }

    public void setValue(Date value) {
        component.setValue(value);
    }

    /**
     * Returns null for an empty field, and generateCode then emits nothing. The pattern keeps
     * seconds but not milliseconds, so only that precision reaches the generated source.
     */
    public String getFormattedValue() {
        return component.getValue() != null ? new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(component.getValue()) : null;
    }

    @Override
    protected void _addFormComponents(final VerticalLayout form, final DesignerCallbacks events) {
        BeanFieldGroup<VDateFieldDecorator> group = new EBeanFieldGroup<VDateFieldDecorator>(VDateFieldDecorator.class);
        group.setItemDataSource(this);
        // buildAndBind("value") binds through getValue and setValue, so edits in the form reach
        // the wrapped DateField at once.
        form.addComponent(addNullSetter(group.buildAndBind("value"), events));
    }

    @Override
    public void generateCode(MBundle mbundle, MField mfield, StringBuffer b) {
        // The emitted parse call throws a checked ParseException, hence the try block around it.
        // For a field named start the output is start.setValue(new
        // SimpleDateFormat(...).parse("...")) wrapped in that block.
        if (this.getFormattedValue() != null) {
            b.append("try {\n");
            b.append("\t" + mfield.getName() + ".setValue(new SimpleDateFormat(\"dd.MM.yyyy HH:mm:ss\").parse(\"" + this.getFormattedValue() + "\"));\n");
            b.append("} catch (Exception e) {\n");
            b.append("\te.printStackTrace();\n");
            b.append("}\n");
        }
        ((MClass) mfield.getOwner()).addExtraImport(SimpleDateFormat.class);
    }
}
