package com.vd.core.vaadin.decorators.gen;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.ui.PasswordField;

public class VPasswordFieldDecorator extends VPasswordFieldDecoratorBase {
	
	
	public VPasswordFieldDecorator(PasswordField component) {
		super(component);
	}

	/**
	 * Called by the generator when generating code for the field.
	 * Add any initialization done for the component to the supplied
	 * StringBuffer. (ie setup/init/configuration).
	 */
	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		final String name = field.getName();
		// A null representation that is null or the literal "null" makes the generated code set an
		// empty string, so the field does not show "null". Any other value emits no code.
		if(this.component.getNullRepresentation() == null || this.component.getNullRepresentation().equals("null")) {
			code.append(name+".setNullRepresentation(\"\");\n");
		}
	}
}
