/*
 * Common base for decorators. It stores the decorated object, a sort order and a storage id
 * derived from its owner. Decorators are ordered by sort order, then by title. addFormComponents
 * wraps the subclass hook _addFormComponents with width and lock handling. getStoredId stays null
 * until setOwner has run. Code-generation methods do nothing by default, and helpers cover
 * null-reset buttons, stripping highlight styles, prototype declarations and string escaping.
 */
package com.vd.core.vaadin;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vaadin.server.FontAwesome;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.Field;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Upload;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.model.MComponent;
import com.vd.core.model.MProject;
import com.vd.core.vaadin.decorators.extra.HighlightGradient;
import com.vd.deprecated.StandaloneComponent;
import com.vd.persistence.MStorable;
import com.vd.runtime.components.ECssLayout;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.components.EImageButton;
import com.vd.runtime.components.EImageLink;
import com.vd.runtime.tools.EFieldsTraversers;

import java.util.Map;

public abstract class VComponentDecoratorBase<C> extends MStorable.MStorableAbstract<VComponentDecorator> implements VComponentDecorator {

	/**
	 * Kept as C for subclass use; getComponent casts it to Component, so the object must be a
	 * Component at runtime.
	 */
	protected final C component;
	private final Integer order;
	private String storedId;
	/**
	 * Copied from the owner in setOwner; together with hasStoredRefId it keeps the Name field
	 * editable while the form is locked.
	 */
	protected boolean isRefrenceRoot;
	private boolean hasStoredRefId;
	private MComponent owner;

	/**
	 * Used for inheritance only
	 * 
	 * @param order
	 * @param component
	 */
	protected VComponentDecoratorBase(final Integer order, C component) {
		this(false, order, component);
	}

	protected VComponentDecoratorBase(boolean standalone, final Integer order, C component) {
		this.order = order;
		this.component = component;
		this.storedId = null;
		this.isRefrenceRoot = false;
		this.hasStoredRefId = false;
	}

	@Override
	public boolean isDependsOnParent() {
		return false;
	}

	@Override
	public final synchronized void setOwner(MComponent mComponent) {
		// Prefers the owner's original stored id; an id "abc" and the class FooDecorator give
		// "abc-FooDecorator".
		if (mComponent.getOriginalStoredId() == null) {
			this.storedId = mComponent.getStoredId().concat("-").concat(this.getClass().getSimpleName());
		} else {
			this.storedId = mComponent.getOriginalStoredId().concat("-").concat(this.getClass().getSimpleName());
		}

		this.isRefrenceRoot = mComponent.isRefrenceRoot();
		this.hasStoredRefId = mComponent.getRefStoredId() != null;

		this.owner = mComponent;
	}

	public final synchronized MComponent getOwner() {
		return owner;
	}

	@Override
	public final synchronized String getStoredId() {
		return storedId;
	}

	@Override
	public final Component getComponent() {
		return (Component) component;
	}

	@Override
	public boolean isInternal() {
		return false;
	}

	@Override
	public Integer getSortOrder() {
		return order;
	}

	@Override
	public final int compareTo(VComponentDecorator o) {
		// Sort order decides first and titles break ties; a TreeSet treats two decorators with
		// equal order and title as one and keeps only the first.
		if (getSortOrder().equals(o.getSortOrder()) == false) {
			return getSortOrder().compareTo(o.getSortOrder());
		}

		return getTitle().compareTo(o.getTitle());
	}

	@Override
	public final boolean addFormComponents(final VerticalLayout form, boolean locked, final DesignerCallbacks events) {

		// Counts the form's direct children before and after the hook, so the result tells whether
		// the subclass added any top-level component.
		final int before = form.getComponentCount();
		_addFormComponents(form, events);

		// Every text field the traverser returns for the form is set to full width, not only the
		// ones just added.
		for (Field<?> field : EFieldsTraversers.getAllFields(form, true)) {
			if (field instanceof TextField) {
				field.setWidth("100%");
			}
		}

		final int after = form.getComponentCount();

		lockedFields(form, locked);

		return after > before;
	}

	/**
	 * Walks the container recursively. Fields captioned "Locked" are skipped, and "do not
	 * generate" in any letter case is enabled. Name stays enabled for reference roots and
	 * referencing components, and other fields are disabled only when locked. Buttons and uploads
	 * are enabled exactly when unlocked, and image links and image buttons are hidden while
	 * locked.
	 */
	private void lockedFields(ComponentContainer container, boolean locked) {

		for (final Component component : container) {
			if (component instanceof Field<?> && !"Locked".equals(((Field) component).getCaption())) {
				Field<?> field = (Field<?>) component;

				if (field.getCaption() != null && field.getCaption().toUpperCase().equals("DO NOT GENERATE")) {
					field.setEnabled(true);
				} else if ((isRefrenceRoot || hasStoredRefId) && "Name".equals(field.getCaption())) {
					field.setEnabled(true);
				} else {
					if (locked) {
						field.setEnabled(!locked);
					}
				}

			} else if (component instanceof Button) {
				((Button) component).setEnabled(!locked);
			} else if (component instanceof Upload) {
				((Upload) component).setEnabled(!locked);
			} else if (component instanceof ComponentContainer) {
				lockedFields((ComponentContainer) component, locked);
			}

			if (component instanceof EImageLink || component instanceof EImageButton) {
				component.setVisible(!locked);
			}

		}

	}

	/**
	 * Hook for subclasses to add their fields; it does nothing by default.
	 */
	protected void _addFormComponents(final VerticalLayout form, final DesignerCallbacks events) {
	}

	/**
	 * Returns the field unchanged when its value is null or it is a checkbox. Otherwise it wraps
	 * the field in a row with a button that sets the value to null and refreshes the properties.
	 * The field takes all the spare width in that row.
	 */
	protected Component addNullSetter(final Field field, final DesignerCallbacks events) {
		if (field.getValue() == null || field instanceof CheckBox) {
			return field;
		}
		final Button setter = new Button();
		setter.setIcon(FontAwesome.TIMES_CIRCLE);
		setter.setDescription("set null");
		setter.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				field.setValue(null);
				events.refreshProperties();
			}
		});

		final ECssLayout css = new ECssLayout(setter, "margin-top: 20px;");
		final EHorizontalLayout h = new EHorizontalLayout(new Component[] { field, css }).set(false, true);
		h.setFullWidth();
		h.setExpandRatio(field, 1.0f);
		setter.setVisible(field.getValue() != null);
		return h;
	}

	@Override
	public String getTitle() {
		// Defaults to the simple name of the type identificator.
		return getTypeIdentificator().getSimpleName();
	}

	@Override
	public abstract Class<?> getTypeIdentificator();

	@Override
	public final boolean appliesTo(Class<?> type) {
		// A standalone target accepts only decorators whose identificator is itself standalone.
		// Any other target accepts decorators whose identificator is the type or one of its
		// supertypes, so Component.class applies to Button.
		boolean standalone = StandaloneComponent.class.isAssignableFrom(type);

		if (standalone) {
			// standalone can be only StandaloneComponent
			return StandaloneComponent.class.isAssignableFrom(getTypeIdentificator());
		} else {
			return getTypeIdentificator().isAssignableFrom(type);
		}
	}

	/**
	 * Removes styles 0 to 9 of every gradient, then collapses double spaces once and trims; with X
	 * a highlight style, "a X b" becomes "a b". A null style is returned as null.
	 */
	protected final String cleanUpHighlightStyles(String style) {
		if (style == null) {
			return style;
		}

		for (final HighlightGradient g : HighlightGradient.values()) {
			for (int i = 0; i < 10; i++) {
				style = style.replace(g.getStyle(i), "");
			}
		}

		return style.replace("  ", " ").trim();
	}

	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
	}

	@Override
	public void addCodeSnippets(MProject project, MField field) {
	}

	@Override
	public StringBuffer getPostInitCode(MField field, Map<Component, MField> childFields) {
		return null;
	}

	/**
	 * Appends a declaration such as "Foo prototype = new Foo();" for the field's owning class,
	 * which must be an MClass, and returns the variable name for the code that follows.
	 */
	protected final String appendPrototypeCodeSnippet(MField field, StringBuffer code) {
		final MClass owner = (MClass) field.getOwner();
		final String name = owner.getName();
		code.append(name + " prototype = new " + name + "();\n");

		return "prototype";
	}

	/**
	 * Escapes backslashes, double quotes, newlines and carriage returns for a Java string literal.
	 * Backslashes are doubled first; the reverse order would double the backslashes added for
	 * quotes.
	 */
	public static String escape(String value) {
		String escaped = value.replace("\\", "\\\\");
		escaped = escaped.replace("\"", "\\\"");
		escaped = escaped.replace("\n", "\\n");
		return escaped.replace("\r", "\\r");
	}

}
