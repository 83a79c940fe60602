package com.vd;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;

import com.vaadin.annotations.VaadinServletConfiguration;
import com.vaadin.server.BootstrapFragmentResponse;
import com.vaadin.server.BootstrapListener;
import com.vaadin.server.BootstrapPageResponse;
import com.vaadin.server.SessionInitEvent;
import com.vaadin.server.SessionInitListener;
import com.vaadin.server.VaadinServlet;
import com.vd.fieldset.fields.EntityTypesLoader;
import com.vd.impexp.StorageCleanup;

@WebServlet(urlPatterns = "/*", asyncSupported = true)
@VaadinServletConfiguration(productionMode = JaVaDeConfiguration.PRODUCTION_MODE, ui = JaVaDeUI.class)
public class JaVaDeServlet extends VaadinServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * One-time start-up: component defaults (stored the first time), database repair and indexes,
	 * and the JPA entity types for the field sets' "Import Fields".
	 */
	@Override
	protected void servletInitialized() throws ServletException {
		super.servletInitialized();
		try {
			JaVaDeConfiguration.INSTANCE.loadDesignerVaadinComponents();
			StorageCleanup.call(true);
			new EntityTypesLoader().startup();
		} catch (Exception e) {
			throw new ServletException(e);
		}

		// The precompiled valo styles are scoped by the class "valo" on the application element,
		// which otherwise carries only the name of the theme in use ("javade").
		getService().addSessionInitListener(new SessionInitListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void sessionInit(SessionInitEvent event) {
				event.getSession().addBootstrapListener(new BootstrapListener() {
					private static final long serialVersionUID = 1L;

					@Override
					public void modifyBootstrapPage(BootstrapPageResponse response) {
						response.getDocument().body().getElementsByClass("v-app").addClass("valo");
					}

					@Override
					public void modifyBootstrapFragment(BootstrapFragmentResponse response) {
					}
				});
			}
		});
	}
}
