/*
 * Presents the common properties of any Vaadin component (caption, style names, enabled, visible)
 * in the designer's property form and turns them into generated setter code. Getters marked
 * @MStoredField read live values from the wrapped component. The container-form flag and name are
 * read through the owner model, and their setters write a document to the "SpecialFeatures"
 * storage collection keyed by the owner's stored id. When the wrapped component is a container,
 * the form gets two extra bound fields, and addCodeSnippets emits Java source for a bean class and
 * a container-form subclass while that feature is on.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.cc.jcg.MFunctions;
import com.mongodb.BasicDBObject;
import com.vaadin.data.Property;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.model.MCodeSnippet;
import com.vd.core.model.MComponent;
import com.vd.core.model.MProject;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.generator.JarGenerator;
import com.vd.persistence.MStorableFactoryMDB;
import com.vd.persistence.MStorage;
import com.vd.persistence.MStoredField;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.ENotifications;

import java.util.Collection;
import java.util.List;

public final class ComponentDecorator extends VComponentDecoratorBase<Component> {

	/**
	 * Storage collection holding the container-form settings, one document per owner, identified
	 * by "_id".
	 */
	public static final String	SPECIAL_FEATURES	= "SpecialFeatures";

	/**
	 * Set once at construction; it decides whether the property form shows the container-form
	 * fields.
	 */
	private final boolean		isContainer;

	public ComponentDecorator(final Component component) {
		super(1, component);
		isContainer = component != null && component instanceof ComponentContainer;
	}

	@Override
	public String getTitle() {
		return "Common";
	}

	@Override
	public Class<?> getTypeIdentificator() {
		return Component.class;
	}

	@MStoredField
	public String getStyleName() {
		return component.getStyleName();
	}

	/**
	 * A null argument clears every current style name by splitting the style string on spaces and
	 * removing each one; a non-null argument is added alongside the existing names rather than
	 * replacing them.
	 */
	public void setStyleName(final String style) {
		if (style == null) {
			for (final String s : component.getStyleName().split(" ")) {
				component.removeStyleName(s);
			}
		} else {
			component.addStyleName(style);
		}
	}

	@MStoredField
	public boolean isEnabled() {
		return component.isEnabled();
	}

	public void setEnabled(final boolean enabled) {
		component.setEnabled(enabled);
	}

	@MStoredField
	public boolean isVisible() {
		return component.isVisible();
	}

	public void setVisible(final boolean visible) {
		component.setVisible(visible);
	}

	@MStoredField
	public String getCaption() {
		return component.getCaption();
	}

	public void setCaption(final String caption) {
		// An equal non-null caption is skipped so the parent is not refreshed needlessly; a null
		// caption is always applied.
		if (caption == null || !caption.equals(component.getCaption())) {
			component.setCaption(caption);
			final HasComponents parent = component.getParent();
			if (parent != null) {
				if (parent instanceof TabSheet) {
					// re-add the tab at the same position so the new caption is shown
					int indx = 0;
					// The loop variable shadows the field, so this.component is needed to find the
					// decorated component among the tabs.
					for (final Component component : (TabSheet) parent) {
						if (component.equals(this.component)) {
							((TabSheet) parent).removeComponent(component);
							((TabSheet) parent).addTab(component, indx);
							// Stops iterating right after the tab sheet has been changed; indx
							// then holds the tab's old position.
							break;
						}
						indx++;
					}
				}
				// Marks the parent and its children for repaint so the client shows the new
				// caption.
				parent.markAsDirtyRecursive();
			}
		}
	}

	@MStoredField
	public boolean isGenerateContainerForm() {
		return getOwner().isGenerateContainerForm();
	}

	@MStoredField
	public String getContainerFormName() {
		return getOwner().getContainerFormName();
	}

	/**
	 * When enabled, it loads the stored document (or starts from just the id), sets the flag and
	 * the current name, then saves it; when disabled, it deletes the document, which drops the
	 * stored name too.
	 */
	public void setGenerateContainerForm(final boolean generateContainerForm) {
		BasicDBObject o = new BasicDBObject("_id", getOwner().getStoredId());
		if (generateContainerForm) {
			final List<BasicDBObject> storeds = MStorage.findByCriteria(SPECIAL_FEATURES, o);
			if (!storeds.isEmpty()) {
				o = storeds.get(0);
			}
			o.put("generateContainerForm", generateContainerForm);
			o.put("containerFormName", getContainerFormName());
			MStorage.save(SPECIAL_FEATURES, o);
		} else {
			MStorage.delete(SPECIAL_FEATURES, o);
		}
	}

	/**
	 * The name is only persisted while the flag is already on; otherwise the settings document is
	 * deleted, so a name typed while the feature is off is not kept.
	 */
	public void setContainerFormName(final String containerFormName) {
		BasicDBObject o = new BasicDBObject("_id", getOwner().getStoredId());
		final boolean generateContainerForm = isGenerateContainerForm();
		if (generateContainerForm) {
			final List<BasicDBObject> storeds = MStorage.findByCriteria(SPECIAL_FEATURES, o);
			if (!storeds.isEmpty()) {
				o = storeds.get(0);
			}
			o.put("generateContainerForm", generateContainerForm);
			String cfn = containerFormName;
			// A null or blank name falls back to "ContainerForm" and the user is warned.
			if (cfn == null || cfn.trim().isEmpty()) {
				cfn = "ContainerForm";
				ENotifications.warning("you didn't put a name for your ContainerForm! I put 'ContainerForm'...");
			}
			o.put("containerFormName", cfn);
			MStorage.save(SPECIAL_FEATURES, o);
		} else {
			MStorage.delete(SPECIAL_FEATURES, o);
		}

	}

	/**
	 * Emits nothing unless the owner has a container-form name and the flag is on. With name
	 * "Person" and owning class "MyView", the snippet declares PersonBeanImpl extending
	 * PersonBeanBase and PersonImpl extending Person<PersonBeanImpl>, with a constructor taking
	 * (MyView, PersonBeanImpl, boolean) and a no-argument one.
	 */
	@Override
	public void addCodeSnippets(final MProject project, final MField field) {
		final String cfn = getContainerFormName();
		if (cfn != null && isGenerateContainerForm()) {
			final MCodeSnippet cs = new MCodeSnippet(project, -88, field);
			cs.setName("Container Form " + cfn);
			final MClass fieldOwner = (MClass) field.getOwner();
			cs.setDescription("extend generateds Container and Bean");
			final StringBuffer code = new StringBuffer();
			final String ben = cfn + "BeanImpl";
			final String prt = fieldOwner.getName();
			StringBuffer generics = new StringBuffer();
			final MComponent owner = getOwner();
			StringBuffer fieldSetters = new StringBuffer();
			// Each form field adds a commented-out setter line to the bean constructor; fields
			// typed as a Collection or as Object also become a type parameter of the bean base
			// class.
			for (final MComponent f : JarGenerator.getFormFields(owner)) {
				final Class<?> fieldType = owner.getContainerFormFieldType(f);
				String setter = "\n\t\t// " + MFunctions.setterMethodName(f.getName()) + "(null);// ";

				if (Collection.class.isAssignableFrom(fieldType) || fieldType.equals(Object.class)) {
					final String genericName = MFunctions.camelize(f.getName());
					generics.append((generics.length() > 0 ? ", " : "<").concat(genericName));
					setter += "<" + genericName + ">";
				} else {
					setter += fieldType.getName();
				}
				fieldSetters.append(setter);
			}
			// With no generic fields the buffer is still empty, so the base class is written
			// without angle brackets.
			if (generics.length() > 1) {
				generics.append(">");
			} else {
				generics.delete(0, generics.length());
			}
			code.append("public class " + ben + " extends " + cfn + "BeanBase" + generics.toString() + " {");
			code.append("\n\n");
			code.append("\tpublic " + ben + "() {");
			code.append("\n\t\tsuper();");
			code.append(fieldSetters.toString());
			code.append("\n\t}");
			code.append("\n");
			code.append("}\n");
			code.append("\n");
			code.append("public class " + cfn + "Impl extends " + cfn + "<" + ben + "> {");
			code.append("\n\n");
			code.append("\tpublic " + cfn + "Impl(" + prt + " container, " + ben + " bean, boolean buffered) {");
			code.append("\n\t\tsuper(container, bean, buffered);");
			code.append("\n\t}");
			code.append("\n");
			code.append("\n");
			code.append("\tpublic " + cfn + "Impl() {");
			code.append("\n\t\tsuper(new " + prt + "(), new " + ben + "(), false);");
			code.append("\n\t}");
			code.append("\n");
			code.append("}\n");
			cs.setCode(code);

			project.getCodeSnippets().add(cs);
			MStorableFactoryMDB.save(project, cs);
		}
	}

	@Override
	protected void _addFormComponents(final VerticalLayout form, final DesignerCallbacks events) {
		// Fields are bound to this decorator by property name, so each name must match a
		// getter/setter pair above.
		final EBeanFieldGroup<ComponentDecorator> group = new EBeanFieldGroup<>(ComponentDecorator.class);
		group.setItemDataSource(this);

		form.addComponent(addNullSetter(group.buildAndBindTextField("caption"), events), isRefrenceRoot ? 4 : 4);
		form.addComponent(addNullSetter(group.buildAndBind("styleName"), events));
		form.addComponent(new EHorizontalLayout(group.buildAndBind("visible"), group.buildAndBind("enabled")).setFullWidth());

		if (isContainer) {
			final CheckBox generateContainerForm = (CheckBox) group.buildAndBind("generateContainerForm");
			final TextField containerFormName = group.buildAndBindTextField("containerFormName");
			generateContainerForm.setCaption("Generate Container Form");
			containerFormName.setCaption("Container Form Name");
			// The container-form fields go in at fixed positions 6 and 7 of the form.
			form.addComponent(generateContainerForm, 6);
			form.addComponent(containerFormName, 7);
			final boolean isGenerateContainerForm = isGenerateContainerForm();
			// While the feature is off, the name field starts cleared and disabled.
			if (!isGenerateContainerForm) {
				containerFormName.setValue(null);
				containerFormName.setEnabled(false);
			}

			// Keeps the name field enabled only while the checkbox is checked, and clears it when
			// the box is unchecked.
			generateContainerForm.addValueChangeListener(new Property.ValueChangeListener() {
				@Override
				public void valueChange(final Property.ValueChangeEvent event) {
					final boolean gcf = generateContainerForm.getValue();
					containerFormName.setEnabled(gcf);
					if (!gcf) {
						containerFormName.setValue(null);
					}
				}
			});
		}
	}

	/**
	 * For field "btn" with caption "Save", this writes btn.setCaption("Save"); then the style line
	 * if present, and always btn.setEnabled(...) and btn.setVisible(...). The description line is
	 * added only for a non-blank owner description on an AbstractComponent.
	 */
	@Override
	public void generateCode(final MBundle bundle, final MField field, final StringBuffer code) {
		if (getCaption() != null) {
			code.append(field.getName() + ".setCaption(\"" + escape(getCaption()) + "\");\n");
		}
		if (getStyleName() != null) {
			code.append(field.getName() + ".addStyleName(\"" + cleanUpHighlightStyles(getStyleName()) + "\");\n");
		}
		code.append(field.getName() + ".setEnabled(" + isEnabled() + ");\n");
		code.append(field.getName() + ".setVisible(" + isVisible() + ");\n");

		if (getOwner() != null && getOwner().getDescription() != null && !getOwner().getDescription().trim().isEmpty() && (component instanceof AbstractComponent)) {
			code.append(field.getName() + ".setDescription(\"" + escape(getOwner().getDescription()) + "\");\n");
		}
	}
}
