package com.vd;

import com.vaadin.annotations.Theme;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.UI;
import com.vd.layout.Home;

/**
 * Theme "javade" is plain CSS on top of the precompiled valo, since production mode compiles no
 * SASS.
 */
@Theme("javade")
public class JaVaDeUI extends UI {

	private static final long serialVersionUID = 1L;

	@Override
	protected void init(VaadinRequest request) {
		setContent(new Home());
	}
}
