package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;

import java.util.Iterator;
import java.util.Map;

public class VTabSheetDecorator extends VTabSheetDecoratorBase 
	implements VComponentSpecificDecorator {
	
	/* Constructor */
	public VTabSheetDecorator(TabSheet component) {
		super(component);
	}
	
	/**
	 * Returns the style name of the decorated TabSheet
	 */
	@MStoredField
	public String getStyleType() {
		// This returns the component's whole style name string, which may hold several styles, not
		// just the one chosen in the form.
		return component.getStyleName();
	}
	
	/**
	 * Adds the style name to the decorated TabSheet
	 * @param style
	 */
	public void setStyleType(String style) {
		// This adds rather than replaces, so picking a second style keeps the first one on the
		// component.
		component.addStyleName(style);
	}	
	
	/*
	 * Adds the components/form representation for this component
	 */
		
	@Override
	protected void _addFormComponents(VerticalLayout form,DesignerCallbacks events) {
		// The combo box below is bound by the property name "styleType", which must match
		// getStyleType/setStyleType.
		BeanFieldGroup<VTabSheetDecorator> components = new EBeanFieldGroup<VTabSheetDecorator>(VTabSheetDecorator.class);
		components.setItemDataSource(this);		
		ComboBox styleType = new ComboBox("Style");
		styleType.setImmediate(true);
		styleType.setWidth("100%");
		styleType.setNullSelectionAllowed(true);
		styleType.setNullSelectionItemId(null);
						
		// Item ids are the style names actually applied, and captions are what the user sees. For
		// example, choosing TABSHEET_SMALL applies "bar".
		styleType.addItem("borderless");
		styleType.setItemCaption("borderless", "TABSHEET_BORDERLESS");
		styleType.addItem("hover-closable");
		styleType.setItemCaption("hover-closable", "TABSHEET_HOVER_CLOSABLE");
		styleType.addItem("minimal");
		styleType.setItemCaption("minimal", "TABSHEET_MINIMAL");
		styleType.addItem("selected-closable");
		styleType.setItemCaption("selected-closable", "TABSHEET_SELECTED_CLOSABLE");
		styleType.addItem("bar");
		styleType.setItemCaption("bar", "TABSHEET_SMALL");
			
				
							
		components.bind(styleType, "styleType");
		form.addComponent(styleType);
	}
	
	/**
	 * Called by the generator when generating code for the field.
	 * Add any initialization done for the component to the supplied
	 * StringBuffer. (ie setup/init/configuration).
	 */
	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		// No code is emitted when there is no style. Otherwise the style passes through
		// cleanUpHighlightStyles before output.
		if(getStyleType()!=null)
			code.append(field.getName()+".addStyleName(\""+cleanUpHighlightStyles(getStyleType())+"\");\n");
	}
	
	/**
	 * Called by the generator when generating code for the field.
	 * Add any code that should be run after the complete Field Component 
	 * tree has been initialized. Setters for example that needs to 
	 * be run last.
	 */
	@Override
	public StringBuffer getPostInitCode(MField field, Map<Component, MField> childFields) {
		// tabs as returned by TabSheet.iterator()
		StringBuffer code = new StringBuffer();
		// This emits code only for tabs that have a child field and are AbstractComponents. For a
		// tab field "tab1" on sheet "tabs", it emits
		// tabs.getTab(tab1).setCaption(tab1.getCaption()); A sheet with no mapped tabs yields an
		// empty buffer. It runs as post-init code because getTab finds a tab only once the child
		// has been added to the sheet.
		Iterator<Component> iter = component.iterator();
		while(iter.hasNext()) {
			Component tab = iter.next();
			if(childFields.containsKey(tab) && tab instanceof AbstractComponent) {
				code.append(field.getName()+".getTab("+childFields.get(tab).getName()+").setCaption("+childFields.get(tab).getName()+".getCaption())");
				code.append(";\n");
			} 
		}
		return code;
	}
}
