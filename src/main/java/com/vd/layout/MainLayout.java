/*
 * Builds a horizontal page frame with a fixed 250px left column and a right column that takes the
 * remaining width. The frame is tagged with a CSS style name derived from the screen name. When
 * showLogo is set, the left column also gets a logo image and a release notes link that opens a
 * popup. Subclasses reach both columns through left() and right().
 */
package com.vd.layout;

import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import com.vd.JaVaDeRelease;
import com.vd.runtime.components.EButtonLink;
import com.vd.runtime.components.ECssLayout;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.components.EVerticalLayout;
import com.vd.runtime.tools.HTML;

public class MainLayout extends EHorizontalLayout {

	private static final long serialVersionUID = 1L;
	private final EVerticalLayout left, right;

	public MainLayout(final String name, final boolean showLogo) {
		super();

		addStyleName("layout");
		// Spaces are removed and the name is upper-cased, so DesignerLayout's name Designer yields
		// the style name DESIGNER. A null name fails here.
		addStyleName(name.replace(" ", "").toUpperCase());

		setFullSize(false, false);

		left = initLeft();
		right = initRight();

		addComponent(left);
		addComponent(right);

		right.expand();

		if (showLogo) {
			final Image logo = new Image(null, new ThemeResource(
					"images/JaVaDeAlpha.png"));
			logo.setWidth("100%");
			left.addComponent(logo);

			final EButtonLink releaseNotes = new EButtonLink(
					"release notes 7.6.2");
			final Button.ClickListener listener = new Button.ClickListener() {
				private static final long serialVersionUID = 1L;

				@Override
				public void buttonClick(final Button.ClickEvent event) {
					// A new content layout and a new popup are built on every click, so the notes
					// are read again from getAllReleaseNotes each time.
					EVerticalLayout content = new EVerticalLayout(true, true)
							.setFullSize();

					// Each buffer becomes one HTML label, in the iteration order of the returned
					// map.
					for (StringBuffer sb : JaVaDeRelease
							.getAllReleaseNotes().values()) {
						Label html = HTML.Label(sb.toString());
						content.addComponent(html);
					}

					// Wrapping the content in a CSS layout with overflow auto lets long notes
					// scroll inside the fixed 600px by 600px window.
					ECssLayout css = new ECssLayout(content,
							"overflow: auto;");
					css.addStyleName("release-notes");

					new EPopUpWindow("JaVaDe Release Notes", css, "600px",
							"600px").show();
				}
			};

			releaseNotes.addClickListener(listener);
			releaseNotes.addStyleName("releaseNotes");
			left.addComponent(releaseNotes);
		}
	}

	private EVerticalLayout initLeft() {
		EVerticalLayout left = new EVerticalLayout();
		left.setFullHeight(true, true, "left");
		left.setWidth("250px");

		return left;
	}

	private EVerticalLayout initRight() {
		EVerticalLayout right = new EVerticalLayout();
		right.setFullSize(true, true, "right");

		return right;
	}

	public final VerticalLayout left() {
		return left;
	}

	public final VerticalLayout right() {
		return right;
	}

}
