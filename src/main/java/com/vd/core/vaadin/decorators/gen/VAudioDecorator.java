package com.vd.core.vaadin.decorators.gen;

import com.vaadin.ui.Audio;

/**
 * This class <u>extends</u> Vaadin Component <b>Audio</b>.
 * To see the wrapper functionality, go to {@link VAudioDecoratorBase} and it's ancestors.
 */
public class VAudioDecorator extends VAudioDecoratorBase{
	
	/**
	 * A public entry point; the package-private base supplies all the behaviour.
	 */
	public VAudioDecorator(Audio component) {
		super(component);
	}
}
