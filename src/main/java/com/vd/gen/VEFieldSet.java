package com.vd.gen;

import com.vd.core.vaadin.VComponentAbstract;
import com.vd.core.vaadin.VComponentDecorator;
import com.vd.core.vaadin.decorators.EFieldSetDecorator;
import com.vd.core.vaadin.decorators.gen.VEFieldSetDecorator;
import com.vd.fieldset.EFieldSet;

import java.util.TreeSet;

public class VEFieldSet extends VComponentAbstract<EFieldSet>{

	/**
	 * This instance has package-level access.
	 */
	VEFieldSet() {
		// pass the specific vaadin component
		super(EFieldSet.class);
	}

	/**
	 * Calls the implemented decorators of this class.
	 * 
	 * @param decorators
	 * @param component 
	 */
	@Override
	protected final void getDecorators(TreeSet<VComponentDecorator> decorators, EFieldSet component) {
		// EFieldSet receives only this one decorator and none of the generic Vaadin ones. With a
		// single element, the set's ordering has no effect here.
		decorators.add(getEFieldSetDecorator(component));
	}

	// DECORATORS DESCRIPTION

	/**
	 * Get access to the data volume of element of type EFieldSet.
	 * 
	 * @param component
	 * @return 
	 */
	private EFieldSetDecorator getEFieldSetDecorator(EFieldSet component) {
		return new EFieldSetDecorator(component);
	}

	/**
	 * Creates the decorator specific to this component type.
	 *
	 * @param element
	 */
	@Override
	public VEFieldSetDecorator getSpecificDecorator(EFieldSet element) {
		// The covariant return type gives callers a VEFieldSetDecorator without a cast. A new
		// instance is made on every call.
		return new VEFieldSetDecorator(element);
	}
}
