/*
 * Decorator for a Vaadin Panel that adds a popup preview button to the designer's property form
 * and registers a reusable code snippet for the panel's field. The preview button is only added
 * when the panel sits in an AbstractLayout, and closing the popup puts the window's content back
 * into the panel and refreshes the designer. addCodeSnippets builds example source text in a
 * StringBuffer, attaches it to a new snippet, adds the snippet to the project's list and then
 * persists it.
 */
package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vaadin.ui.AbstractLayout;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;
import com.vd.core.DesignerCallbacks;
import com.vd.core.model.MCodeSnippet;
import com.vd.core.model.MProject;
import com.vd.persistence.MStorableFactoryMDB;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.EPopUpWindow;

public class VPanelDecorator extends VPanelDecoratorBase {
	
	
	public VPanelDecorator(Panel component) {
		super(component);
	}
	
	private void dummy() {
		Panel p = new Panel();
		new EPopUpWindow(p, "-1", "-1").show();
	}
	
	@Override
	protected void _addFormComponents(VerticalLayout form, DesignerCallbacks events) {
		// A parent of any other type, or no parent at all, fails this instanceof test, and then no
		// preview controls are added to the form.
		if (component.getParent() instanceof AbstractLayout) {
			Button popup = new EButton("Panel Preview", new Button.ClickListener() {
				public void buttonClick(Button.ClickEvent event) {
					final EPopUpWindow window = new EPopUpWindow(component);
					window.show();
					window.addCloseListener(new Window.CloseListener() {
						public void windowClose(Window.CloseEvent e) {
							// On close, the window's current content is set back as the panel's
							// content, the parent tree is marked dirty so it repaints, and the
							// designer is refreshed through the callbacks captured from the form
							// call.
							final Component content =  window.getContent();
							component.setContent(content);
							component.getParent().markAsDirtyRecursive();
							events.refresh();
						}
					});
				}
			});
			
			form.addComponent(new Label("preview in popup windows"));
			form.addComponent(popup);
		}
	}
	
	@Override
	public void addCodeSnippets(MProject project, MField field) {
		MClass owner = (MClass)field.getOwner();
		MCodeSnippet s = new MCodeSnippet(project, -2, field);
		s.setName("Popup Panel "+field.getName());
		s.setDescription("create a popup window with the Panel as content");
		StringBuffer code = new StringBuffer();
		
		// append the example component prototype and the field init code to the snippet 
		String proto = appendPrototypeCodeSnippet(field,code);
		// The panel is reached through the prototype expression returned above plus a getter name
		// derived from the field name, so the snippet only compiles if that prototype exposes such
		// a getter.
		code.append("Panel panel = "+proto+"."+JavaNamingHelper.getterMethodName(field.getName())+"();\n");
	
		code.append("// when the panel has undefined width and height;\n");
		code.append("new EPopUpWindow(panel, \"600px\", \"300px\").show();\n");
		
		code.append("// when the panel has width and height defined;\n");
		code.append("new EPopUpWindow(panel).show();\n");
		
		code.append("// to close the popup use;\n");
		code.append("// EPopUpWindow.closeOwnerWindow([ANY COMPONENT IN PANEL]);\n");
		
		s.setCode(code);
		// The snippet joins the project's in-memory list before it is saved, so it is listed even
		// if the save call fails.
		project.getCodeSnippets().add(s);
		MStorableFactoryMDB.save(project,s);
	}
}
