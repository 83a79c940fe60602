/*
 * Generates Java statements that copy each child's caption onto its accordion tab. A child is
 * skipped if it is not an AbstractComponent or has no field in childFields, so the buffer may come
 * back empty.
 */
package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MField;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Accordion;
import com.vaadin.ui.Component;

import java.util.Iterator;
import java.util.Map;

/**
 * This class <u>extends</u> Vaadin Component <b>Accordion</b>.
 * To see the wrapper functionality, go to {@link VAccordionDecoratorBase} and it's ancestors.
 */
public class VAccordionDecorator extends VAccordionDecoratorBase{
	
	public VAccordionDecorator(Accordion component) {
		super(component);
	}
	
	@Override
	public StringBuffer getPostInitCode(MField field, Map<Component, MField> childFields) {
		final StringBuffer code = new StringBuffer();
		for(Iterator<Component> it=component.iterator(); it.hasNext();){
			// This shadows the component field, so inside the loop it means the current child.
			final Component component = it.next();
			if(childFields.containsKey(component) && component instanceof AbstractComponent){
				// With field acc and child field p1, this appends
				// acc.getTab(p1).setCaption(p1.getCaption()); followed by a newline.
				code.append(field.getName() + ".getTab(" + childFields.get(component).getName() + ").setCaption(" + childFields.get(component).getName() + ".getCaption())");
				code.append(";\n");
			}
		}
		return code;
	}
}
