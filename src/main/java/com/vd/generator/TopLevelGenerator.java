/*
 * Generates, into a code model of one top-level prototype, the extra members of its interface intf
 * and implementing class main, plus usage code snippets for the project. call runs the steps in a
 * fixed order: state enums and onState methods built from component layers, a basic-usage snippet,
 * a bean-field-group snippet, then optional AllFields, AllButtons and AllLinks inner classes, each
 * with per-property setter inner classes. Each generated accessor is declared on intf and
 * implemented on main as a public final override, so the two stay in step. componentFields, which
 * maps live Vaadin components to their generated fields, is the shared input for every step that
 * picks components by runtime type, and each snippet is added to the project's list and saved
 * through MStorableFactoryMDB.
 */
package com.vd.generator;

import com.cc.jcg.MAbstractMethod;
import com.cc.jcg.MClass;
import com.cc.jcg.MEnum;
import com.cc.jcg.MField;
import com.cc.jcg.MInnerClass;
import com.cc.jcg.MInterface;
import com.cc.jcg.MMethod;
import com.cc.jcg.MPackage;
import com.cc.jcg.MParameter;
import com.cc.jcg.trees.MIntfImpl;
import com.vaadin.data.Property;
import com.vaadin.event.FieldEvents;
import com.vaadin.event.ShortcutListener;
import com.vaadin.server.ClientConnector;
import com.vaadin.server.Resource;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.Link;
import com.vaadin.ui.Table;
import com.vaadin.ui.Tree;
import com.vd.core.model.MCodeSnippet;
import com.vd.core.model.MComponent;
import com.vd.core.model.MComponentState;
import com.vd.core.model.MProject;
import com.vd.core.model.MState;
import com.vd.core.model.MStateValue;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.persistence.MStorableFactoryMDB;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.OConcurrentHashMap;
import com.vd.runtime.PrototypeButtons;
import com.vd.runtime.PrototypeFields;
import com.vd.runtime.PrototypeLinks;
import com.vd.runtime.PrototypeSetter;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

public final class TopLevelGenerator {

	/**
	 * Indents the generated statements inside each if block of an onState body.
	 */
	private static final String TAB = "\t";

	private final MProject project;

	private final MComponent prototype;

	private final MInterface intf;

	private final MClass main;

	private final MField mainField;

	/**
	 * Keys are live components inspected by runtime class; values are the generated fields whose
	 * names appear in emitted code. Iteration follows this map, which is the caller's.
	 */
	private final Map<Component, MField> componentFields;

	/**
	 * Only the keys, the controller names, are read, and only to list controllers in the
	 * basic-usage snippet.
	 */
	private final Map<String, MIntfImpl> controllers;

	/**
	 * Assigned only when generatePrototypeButtons finds more than one Button; otherwise it stays
	 * null.
	 */
	private MInnerClass AllButtons;

	/**
	 * Assigned only when generatePrototypeLinks finds more than one Link; otherwise it stays null.
	 */
	private MInnerClass AllLinks;

	/**
	 * The project is read from prototype, so a null prototype throws here. The maps are stored as
	 * given and are read later by call and its helpers.
	 */
	public TopLevelGenerator(MComponent prototype, MInterface intf, MClass main, MField mainField, Map<Component, MField> componentFields, Map<String, MIntfImpl> controllers) {
		this.project = prototype.getProject();
		this.prototype = prototype;
		this.intf = intf;
		this.main = main;
		this.mainField = mainField;
		this.componentFields = componentFields;
		this.controllers = controllers;
	}

	/**
	 * Builds one enum per state that has values. When some component has layers, it also adds to
	 * intf and main an onState(enum) method per state. Its body holds one if block per state
	 * value, and each block applies every updating layer's settings to the component's generated
	 * field, then returns. newDispatcher is called once for each enum.
	 */
	@SuppressWarnings("unused")
	private void generateStatesAndLayers() throws ClassNotFoundException {
		Map<MState, MEnum> enums = generateEnums();
		Map<MEnum, MClass> dispatchers = new HashMap<MEnum, MClass>();
		if (!enums.isEmpty()) {
			for (MEnum e : enums.values()) {
				MClass dispatcher = e.newDispatcher();
				dispatchers.put(e, dispatcher);
			}
			// The scan stops at the first component with a non-empty layers map. If none has
			// layers, enums still exist but no onState methods or callbacks are generated.
			boolean hasLayers = false;
			for (MComponent component : prototype.getAllDescendantsOrSelfWithoutRefs()) {
				hasLayers = hasLayers || !component.getLayers().isEmpty();
				if (hasLayers) {
					break;
				}
			}
			if (hasLayers) {
				Map<MEnum, MMethod> methods = new HashMap<MEnum, MMethod>();
				Map<MMethod, StringBuffer> codes = new HashMap<MMethod, StringBuffer>();
				Map<MStateValue, StringBuffer> vifs = new HashMap<MStateValue, StringBuffer>();
				Set<String> callbacks = new HashSet<String>();
				for (MState state : enums.keySet()) {
					MEnum e = enums.get(state);
					String parName = JavaNamingHelper.fieldname(state.getName());
					// Every state adds an overload of onState that differs only by its enum
					// parameter type; the parameter name comes from JavaNamingHelper.fieldname of
					// the state name.
					MAbstractMethod intfMethod = intf.addMethod("onState", void.class, new MParameter[] { new MParameter(e, parName) });
					MMethod implMethod = main.addMethod(intfMethod.getName(), intfMethod.getReturnType(), intfMethod.getParameters());
					implMethod.overrides();
					methods.put(e, implMethod);
					codes.put(implMethod, new StringBuffer());
					for (MStateValue value : state.getValues()) {
						// Each value's block opens with a test against its enum constant, e.g.
						// state Mode, value EDIT and parameter p give "if (p.equals(Mode.EDIT))
						// {". Keyed by MStateValue, so each value owns exactly one buffer.
						vifs.put(value, new StringBuffer("if (" + parName + ".equals(" + state.getName() + "." + value.getName() + ")) {\n"));
					}
				}
				for (MComponent component : prototype.getAllDescendantsOrSelfWithoutRefs()) {
					for (MStateValue value : component.getLayers().keySet()) {
						MState state = value.getState();
						MComponentState conf = component.getLayers().get(value);
						// Layers whose isUpdate is false emit nothing, so their component is left
						// unchanged when that state value arrives.
						if (conf.isUpdate()) {
							MEnum e = enums.get(state);
							MMethod m = methods.get(e);
							StringBuffer code = codes.get(m);
							StringBuffer vif = vifs.get(value);
							String fn = JavaNamingHelper.fieldname(state.getName());
							fn = component.getGenFieldName();
							vif.append(TAB + "// " + component.getName() + "\n");
							// Visible, enabled and read-only are written for every updating layer,
							// using the component's generated field name as the target.
							vif.append(TAB + fn + ".setVisible(" + conf.isVisible() + ");\n");
							vif.append(TAB + fn + ".setEnabled(" + conf.isEnabled() + ");\n");
							vif.append(TAB + fn + ".setReadOnly(" + conf.isReadOnly() + ");\n");
							// A null from isRequired means required is left as it is; only a
							// non-null value produces a setRequired call.
							if (conf.isRequired() != null) {
								vif.append(TAB + fn + ".setRequired(" + conf.isRequired() + ");\n");
							}
							// Blank or whitespace-only captions and styles are skipped; non-blank
							// ones pass through escape because they are placed inside a Java
							// string literal.
							if (conf.getCaption() != null && conf.getCaption().trim().length() > 0) {
								vif.append(TAB + fn + ".setCaption(\"" + VComponentDecoratorBase.escape(conf.getCaption()) + "\");\n");
							}
							if (conf.getStyle() != null && conf.getStyle().trim().length() > 0) {
								vif.append(TAB + fn + ".setStyleName(\"" + VComponentDecoratorBase.escape(conf.getStyle()) + "\");\n");
							}
							String callback = conf.getCallback();
							if (callback != null && callback.trim().length() > 0) {
								// The callback is emitted as a call that receives the field. The
								// name is recorded so that a matching method can be declared on
								// main further down.
								vif.append(TAB + callback + "(" + fn + ");\n");
								callbacks.add(callback);
							}
						}
					}
				}
				// Closing each block with return means that, once one value matches, the later
				// blocks of the same onState are not evaluated.
				for (StringBuffer vif : vifs.values()) {
					vif.append(TAB + "return;\n");
					vif.append("}\n");
				}
				// Second pass: it appends each value's finished block to its state's method body.
				// A block reaches a method only if some component has an updating layer for that
				// value. The contains check keeps a block shared by several components from being
				// appended once per component. Block order follows component and layer iteration.
				for (MComponent component : prototype.getAllDescendantsOrSelfWithoutRefs()) {
					for (MStateValue value : component.getLayers().keySet()) {
						MState state = value.getState();
						MComponentState conf = component.getLayers().get(value);
						if (conf.isUpdate()) {
							MEnum e = enums.get(state);
							MMethod m = methods.get(e);
							StringBuffer code = codes.get(m);
							StringBuffer vif = vifs.get(value);
							if (!code.toString().contains(vif.toString())) {
								code.append(vif);
							}
						}
					}
				}
				// A method whose states gained no blocks gets no setBlockContent call.
				for (MMethod m : codes.keySet()) {
					StringBuffer code = codes.get(m);
					if (code.length() > 0) {
						m.setBlockContent(code);
					}
				}

				// Each distinct callback becomes an empty protected method taking a Component, for
				// subclasses to override. It is not abstract: AllPrototypes and references create
				// main with new. The Set keeps a callback used by several components from being
				// declared twice.
				for (String callback : callbacks) {
					main.addMethod(callback, void.class, new MParameter[] { new MParameter(Component.class, "component") }).makeProtected();
				}

			}
			return;
		}
	}

	/**
	 * States without values are skipped and so get neither an enum nor an onState method. Enums
	 * are created in intf's package, named after the state, with constants in value order.
	 */
	private Map<MState, MEnum> generateEnums() {
		Map<MState, MEnum> enums = new HashMap<MState, MEnum>();
		MPackage pckg = intf.getPckg();
		for (MState state : project.getStates()) {
			if (!state.getValues().isEmpty()) {
				MEnum e = pckg.newEnum(state.getName());
				for (MStateValue value : state.getValues()) {
					e.addValue(value.getName());
				}
				enums.put(state, e);
			}
		}
		return enums;
	}

	/**
	 * Any exception from generateStatesAndLayers is printed and rethrown wrapped in a
	 * RuntimeException, which stops all later steps. The declared checked exceptions come from
	 * generatePrototypeSetter.
	 */
	public void call(StringBuilder mainInitCode, StringBuilder mainPostInitCode) throws NoSuchMethodException, SecurityException {
		try {
			generateStatesAndLayers();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		generateBasicUsage();
		Map<MField, Field> fields = generateBeanFieldGroupCodeSnippets();
		// AllFields and its setters need more than one bindable field; with one field only the
		// bean-field-group snippet is produced.
		if (fields.size() > 1) {
			if (project.isGeneratePrototypeFields()) {
				String allFieldsName = "AllFields";
				generatePrototypeFields(allFieldsName, fields);

				if (project.isGeneratePrototypeFieldsSetters()) {

					// Each call adds an inner class such as AllFieldsVisible, with a getter on
					// intf and main, whose method calls the named setter on every field.
					generatePrototypeSetter(main, allFieldsName.concat("Immediate"), fields, boolean.class, "setImmediate");
					generatePrototypeSetter(main, allFieldsName.concat("Visible"), fields, boolean.class, "setVisible");
					generatePrototypeSetter(main, allFieldsName.concat("Enabled"), fields, boolean.class, "setEnabled");
					generatePrototypeSetter(main, allFieldsName.concat("ReadOnly"), fields, boolean.class, "setReadOnly");
					generatePrototypeSetter(main, allFieldsName.concat("Required"), fields, boolean.class, "setRequired");
					generatePrototypeSetter(main, allFieldsName.concat("Icon"), fields, Resource.class, "setIcon");
					generatePrototypeSetter(main, allFieldsName.concat("Width"), fields, String.class, "setWidth");
					generatePrototypeSetter(main, allFieldsName.concat("Height"), fields, String.class, "setHeight");
					// Three setter names give three methods on AllFieldsStyleName: set, add and
					// remove, each forwarding its argument to every field.
					generatePrototypeSetter(main, allFieldsName.concat("StyleName"), fields, String.class, "setStyleName", "addStyleName", "removeStyleName");
				}
			}
		}
		
		// The button and link generators apply their own more-than-one check; the setter classes
		// additionally need the project flag and at least two components.
		if (project.isGenerateButtons()) {
			String allButtonsName = "AllButtons";
			Map<MField, Button> buttons = generatePrototypeButtons(allButtonsName);
			if (project.isGeneratePrototypeFieldsSetters() && buttons.size() > 1) {
				generatePrototypeSetter(main, allButtonsName.concat("Immediate"), buttons, boolean.class, "setImmediate");
				generatePrototypeSetter(main, allButtonsName.concat("Visible"), buttons, boolean.class, "setVisible");
				generatePrototypeSetter(main, allButtonsName.concat("Enabled"), buttons, boolean.class, "setEnabled");
				generatePrototypeSetter(main, allButtonsName.concat("Icon"), buttons, Resource.class, "setIcon");
				generatePrototypeSetter(main, allButtonsName.concat("Width"), buttons, String.class, "setWidth");
				generatePrototypeSetter(main, allButtonsName.concat("Height"), buttons, String.class, "setHeight");
				generatePrototypeSetter(main, allButtonsName.concat("StyleName"), buttons, String.class, "setStyleName", "addStyleName", "removeStyleName");
			}
		}
		if (project.isGenerateLinks()) {
			String allLinksName = "AllLinks";
			Map<MField, Link> links = generatePrototypeLinks(allLinksName);
			if (project.isGeneratePrototypeFieldsSetters() && links.size() > 1) {
				generatePrototypeSetter(main, allLinksName.concat("Immediate"), links, boolean.class, "setImmediate");
				generatePrototypeSetter(main, allLinksName.concat("Visible"), links, boolean.class, "setVisible");
				generatePrototypeSetter(main, allLinksName.concat("Enabled"), links, boolean.class, "setEnabled");
				generatePrototypeSetter(main, allLinksName.concat("Icon"), links, Resource.class, "setIcon");
				generatePrototypeSetter(main, allLinksName.concat("Width"), links, String.class, "setWidth");
				generatePrototypeSetter(main, allLinksName.concat("Height"), links, String.class, "setHeight");
				generatePrototypeSetter(main, allLinksName.concat("StyleName"), links, String.class, "setStyleName", "addStyleName", "removeStyleName");
			}
		}
	}

	/**
	 * Returns every Button found, even when there are fewer than two. AllButtons, its accessor and
	 * the snippet are built only when there are at least two.
	 */
	private Map<MField, Button> generatePrototypeButtons(String className) {
		StringBuffer usage = new StringBuffer();
		usage.append(intf.getName() + " prototype = new " + main.getName() + "();\n");
		Map<MField, Button> buttons = getComponents(Button.class);
		if (buttons.size() > 1) {
			AllButtons = main.newInnerClass(className);
			AllButtons.makePublic();
			AllButtons.setFinal(true);
			AllButtons.addInterface(PrototypeButtons.class);
			// Sorting by field name makes the getter order and the snippet lines independent of
			// HashMap order.
			for (MField field : sort(buttons.keySet())) {
				String name = JavaNamingHelper.getCleanedFieldName(field.getName());
				MMethod method = AllButtons.addMethod(JavaNamingHelper.methodName(name, "get"), field.getType());
				method.makePublic();
				method.setReturnValue("return " + field.getName() + ";");
				// Each snippet line calls one getter and ends with a comment naming the field's
				// qualified type.
				usage.append("prototype.getAllButtons()." + JavaNamingHelper.methodName(name, "get") + "();// " + field.getType().getQualifiedName() + "\n");
			}
			// The private constructor leaves getAllButtons, which returns a new instance on each
			// call, as the way to obtain one from outside main.
			AllButtons.addConstructor(new MParameter[0]).setBlockContent("super();").makePrivate();

			// intf gets the return type as the string main.AllButtons, while main's override uses
			// the inner class model itself; both must denote the same type for the override to
			// compile.
			intf.addMethod("getAllButtons", main.getName().concat(".").concat(AllButtons.getName()), new MParameter[] {});
			MMethod accessor = main.addMethod("getAllButtons", AllButtons, new MParameter[] {});
			accessor.makePublic().setFinal(true);
			accessor.overrides();
			accessor.setReturnValue("return new " + className + "();");

			// set all
			if (project.isGeneratePrototypeFieldsSetters()) {

				usage.append("// PrototypeSetter's\n");

				usage.append("prototype.getAllButtons".concat("Immediate") + "().set(true);\n");
				usage.append("prototype.getAllButtons".concat("Visible") + "().set(true);\n");
				usage.append("prototype.getAllButtons".concat("Enabled") + "().set(true);\n");
				usage.append("prototype.getAllButtons".concat("Icon") + "().set(FontAwesome.ASTERISK);\n");
				usage.append("prototype.getAllButtons".concat("Width") + "().set(\"100%\");\n");
				usage.append("prototype.getAllButtons".concat("Height") + "().set(\"12px\");\n");
				usage.append("prototype.getAllButtons".concat("StyleName") + "().set(\"some-style\");\n");
			}

			// saving
			MCodeSnippet cs = new MCodeSnippet(project, -789, prototype, mainField);
			cs.setName("getAllButtons() of " + intf.getName());
			cs.setDescription("access only the Buttons with one method");
			cs.setCode(usage);
			project.getCodeSnippets().add(cs);
			MStorableFactoryMDB.save(project, cs);
		}
		return buttons;
	}

	/**
	 * Mirrors generatePrototypeButtons for Link components, using PrototypeLinks and getAllLinks
	 * names.
	 */
	private Map<MField, Link> generatePrototypeLinks(String className) {
		StringBuffer usage = new StringBuffer();
		usage.append(intf.getName() + " prototype = new " + main.getName() + "();\n");
		Map<MField, Link> links = getComponents(Link.class);
		if (links.size() > 1) {
			AllLinks = main.newInnerClass(className);
			AllLinks.makePublic();
			AllLinks.setFinal(true);
			AllLinks.addInterface(PrototypeLinks.class);
			for (MField field : sort(links.keySet())) {
				String name = JavaNamingHelper.getCleanedFieldName(field.getName());
				MMethod method = AllLinks.addMethod(JavaNamingHelper.methodName(name, "get"), field.getType());
				method.makePublic();
				method.setReturnValue("return " + field.getName() + ";");
				usage.append("prototype.getAllLinks()." + JavaNamingHelper.methodName(name, "get") + "();// " + field.getType().getQualifiedName() + "\n");
			}
			AllLinks.addConstructor(new MParameter[0]).setBlockContent("super();").makePrivate();

			intf.addMethod("getAllLinks", main.getName().concat(".").concat(AllLinks.getName()), new MParameter[] {});
			MMethod accessor = main.addMethod("getAllLinks", AllLinks, new MParameter[] {});
			accessor.makePublic().setFinal(true);
			accessor.overrides();
			accessor.setReturnValue("return new " + className + "();");

			// set all
			if (project.isGeneratePrototypeFieldsSetters()) {

				usage.append("// PrototypeSetter's\n");

				usage.append("prototype.getAllLinks".concat("Immediate") + "().set(true);\n");
				usage.append("prototype.getAllLinks".concat("Visible") + "().set(true);\n");
				usage.append("prototype.getAllLinks".concat("Enabled") + "().set(true);\n");
				usage.append("prototype.getAllLinks".concat("Icon") + "().set(FontAwesome.ASTERISK);\n");
				usage.append("prototype.getAllLinks".concat("Width") + "().set(\"100%\");\n");
				usage.append("prototype.getAllLinks".concat("Height") + "().set(\"12px\");\n");
				usage.append("prototype.getAllLinks".concat("StyleName") + "().set(\"some-style\");\n");
			}

			// saving
			MCodeSnippet cs = new MCodeSnippet(project, -987, prototype, mainField);
			cs.setName("getAllLinks() of " + intf.getName());
			cs.setDescription("access only the Links with one method");
			cs.setCode(usage);
			project.getCodeSnippets().add(cs);
			MStorableFactoryMDB.save(project, cs);
		}
		return links;

	}

	/**
	 * isAssignableFrom on the runtime class lets subclasses of type match too, which is what backs
	 * the unchecked cast. The result is a new HashMap, empty when nothing matches.
	 */
	@SuppressWarnings("unchecked")
	private <T extends Component> Map<MField, T> getComponents(Class<T> type) {
		Map<MField, T> components = new HashMap<MField, T>();
		for (Component component : componentFields.keySet()) {
			MField field = componentFields.get(component);
			if (type.isAssignableFrom(component.getClass())) {
				components.put(field, (T) component);
			}
		}
		return components;
	}

	/**
	 * Listener types probed on every field; their order here is the order in which add-listener
	 * methods are added to AllFields.
	 */
	private static final List<Class<? extends Serializable>> LISTENERS = Arrays.asList(new Class[] { FieldEvents.BlurListener.class, FieldEvents.FocusListener.class, ClientConnector.AttachListener.class, ClientConnector.DetachListener.class, Property.ReadOnlyStatusChangeListener.class, ShortcutListener.class, Property.ValueChangeListener.class });

	/**
	 * Builds AllFields without checking the field count itself; call only invokes it when there is
	 * more than one field.
	 */
	private MInnerClass generatePrototypeFields(String allFieldsName, Map<MField, Field> fields) {
		// Fields
		StringBuffer usage = new StringBuffer();
		usage.append(intf.getName() + " prototype = new " + main.getName() + "();\n");
		MInnerClass AllFields = main.newInnerClass(allFieldsName);
		AllFields.makePublic();
		AllFields.setFinal(true);
		AllFields.addInterface(PrototypeFields.class);

		// One buffer per listener type collects the add calls for every field that supports that
		// listener.
		ConcurrentMap<Class, StringBuffer> addListenerCodes = new OConcurrentHashMap<Class, StringBuffer>();
		for (Class<? extends Serializable> listener : LISTENERS) {
			addListenerCodes.put(listener, new StringBuffer());
		}

		for (MField field : sort(fields.keySet())) {
			String name = JavaNamingHelper.getCleanedFieldName(field.getName());
			MMethod method = AllFields.addMethod(JavaNamingHelper.methodName(name, "get"), field.getType());
			method.makePublic();
			method.setReturnValue("return " + field.getName() + ";");
			for (Class<? extends Serializable> listener : LISTENERS) {
				// For example, for ValueChangeListener a field with a public
				// addValueChangeListener(ValueChangeListener) contributes
				// "name.addValueChangeListener(listener);".
				if (hasMethods(fields.get(field), listener)) {
					addListenerCodes.get(listener).append(field.getName() + ".add" + listener.getSimpleName() + "(listener);\n");
				}
			}
			usage.append("prototype.getAllFields()." + JavaNamingHelper.methodName(name, "get") + "();// " + field.getType().getQualifiedName() + "\n");
		}
		AllFields.addConstructor(new MParameter[0]).setBlockContent("super();").makePrivate();

		intf.addMethod("getAllFields", main.getName().concat(".").concat(AllFields.getName()), new MParameter[] {});
		MMethod accessor = main.addMethod("getAllFields", AllFields, new MParameter[] {});
		accessor.makePublic().setFinal(true);
		accessor.overrides();
		accessor.setReturnValue("return new " + allFieldsName + "();");

		// An add method is generated only for listener types that at least one field supports, so
		// AllFields may carry none.
		for (Class listener : LISTENERS) {
			StringBuffer code = addListenerCodes.get(listener);
			if (code.length() > 0) {
				MParameter parameter = new MParameter(listener, "listener");
				String addMethodName = "add" + listener.getSimpleName();

				MMethod addListenerMethod = AllFields.addMethod(addMethodName, void.class, new MParameter[] { parameter });
				addListenerMethod.makePublic();
				addListenerMethod.setBlockContent(code);
			}
		}

		// set all
		if (project.isGeneratePrototypeFieldsSetters()) {

			usage.append("// PrototypeSetter's\n");

			usage.append("prototype.getAllFields".concat("Immediate") + "().set(true);\n");
			usage.append("prototype.getAllFields".concat("Visible") + "().set(true);\n");
			usage.append("prototype.getAllFields".concat("Enabled") + "().set(true);\n");
			usage.append("prototype.getAllFields".concat("ReadOnly") + "().set(false);\n");
			usage.append("prototype.getAllFields".concat("Required") + "().set(true);\n");
			usage.append("prototype.getAllFields".concat("Icon") + "().set(FontAwesome.ASTERISK);\n");
			usage.append("prototype.getAllFields".concat("Width") + "().set(\"100%\");\n");
			usage.append("prototype.getAllFields".concat("Height") + "().set(\"12px\");\n");
			usage.append("prototype.getAllFields".concat("StyleName") + "().set(\"some-style\");\n");
		}

		// saving
		MCodeSnippet cs = new MCodeSnippet(project, -777, prototype, mainField);
		cs.setName("getAllFields() of " + intf.getName());
		cs.setDescription("access only the Fields with one method");
		cs.setCode(usage);
		project.getCodeSnippets().add(cs);
		MStorableFactoryMDB.save(project, cs);
		return AllFields;
	}

	/**
	 * Sorts a new list by field name with String.compareTo, which is case-sensitive (uppercase
	 * letters sort before lowercase); the input collection is left unchanged.
	 */
	private Collection<MField> sort(Collection<MField> fields) {
		List<MField> sorted = new ArrayList<MField>(fields);
		Collections.sort(sorted, new Comparator<MField>() {

			@Override
			public int compare(MField o1, MField o2) {
				return o1.getName().compareTo(o2.getName());
			}
		});
		return sorted;
	}

	/**
	 * getMethod needs the exact parameter type, so an overload taking a sub- or supertype of
	 * listener is not found. A missing method and a security denial both count as no support.
	 */
	private boolean hasMethods(Field field, Class<?> listener) {
		try {
			Method method = field.getClass().getMethod("add" + listener.getSimpleName(), listener);
			return Modifier.isPublic(method.getModifiers());
		} catch (NoSuchMethodException e) {
			return false;
		} catch (SecurityException e) {
			return false;
		}
	}

	/**
	 * Adds to owner an inner class implementing PrototypeSetter, plus a getter for it on intf and
	 * main. The class gets one method per setter name, and each method calls that setter on every
	 * field with its own argument.
	 */
	@SuppressWarnings("unchecked")
	private void generatePrototypeSetter(MClass owner, String className, Map<MField, ? extends Component> fields, Class<?> argType, String... setters) throws NoSuchMethodException, SecurityException {

		MInnerClass Setter = owner.newInnerClass(className);
		Setter.makePublic();
		Setter.setFinal(true);
		Setter.addInterface(PrototypeSetter.class);
		Setter.addConstructor(new MParameter[0]).setBlockContent("super();").makePrivate();

		// With main as owner the type is main.Setter, e.g. main.AllButtonsVisible; a nested owner
		// gives main.owner.Setter.
		String setterTypeName = main.getName().concat(".").concat(owner.getName()).concat(".").concat(Setter.getName());
		if (main.equals(owner)) {
			setterTypeName = main.getName().concat(".").concat(Setter.getName());
		}
		String getter = "get" + className;
		intf.addMethod(getter, setterTypeName, new MParameter[] {});
		MMethod accessor = main.addMethod(getter, Setter, new MParameter[] {});
		accessor.makePublic().setFinal(true);
		accessor.overrides();
		// The generated accessor creates the inner class by its simple name, so className must
		// stay unique among main's inner classes.
		accessor.setReturnValue("return new " + className + "();");

		for (String setter : setters) {
			// The method name comes from the first three letters through fieldname, or "remove"
			// for remove setters, so setStyleName, addStyleName and removeStyleName yield set, add
			// and remove. Each setter name needs at least three characters.
			String prefix = setter.startsWith("remove") ? "remove" : JavaNamingHelper.fieldname(setter.substring(0, 3));
			String argName = JavaNamingHelper.fieldname(setter.substring(3));
			StringBuffer setAllCode = new StringBuffer();
			// The statements follow the fields map's iteration order, not name order.
			for (MField field : fields.keySet()) {
				String name = JavaNamingHelper.getCleanedFieldName(field.getName());
				String invoker = JavaNamingHelper.setterMethodName(name).concat(JavaNamingHelper.camelize(argName));
				setAllCode.append(field.getName() + "." + setter + "(" + argName + ");\n");
			}
			// With a null argType the inner class and accessor are still created but gain no
			// methods; every caller here passes a class.
			if (argType != null) {
				MParameter parameter = new MParameter(argType, argName);
				MMethod setAll = Setter.addMethod(prefix, void.class, new MParameter[] { parameter });
				setAll.makePublic();
				setAll.setBlockContent(setAllCode);
			}
		}
	}

	/**
	 * An AbstractField returns its getType. Otherwise the first one-argument method with the
	 * setter's name is returned, searching the declared methods and then the public ones including
	 * inherited methods, and Object.class if none is found. With overloads, the choice depends on
	 * reflection order, which is unspecified.
	 */
	private Class<?> guessSetterType(Map<MField, ? extends Component> fields, MField field, String setter) throws NoSuchMethodException {
		Component component = fields.get(field);
		if (AbstractField.class.isAssignableFrom(component.getClass())) {
			return ((AbstractField<?>) component).getType();
		}
		for (Method method : component.getClass().getDeclaredMethods()) {
			if (method.getName().equals(setter)) {
				if (method.getParameterTypes().length == 1) {
					return method.getParameterTypes()[0];
				}
			}
		}
		for (Method method : component.getClass().getMethods()) {
			if (method.getName().equals(setter)) {
				if (method.getParameterTypes().length == 1) {
					return method.getParameterTypes()[0];
				}
			}
		}
		return Object.class;
	}

	/**
	 * Collects every Field that is neither a Table nor a Tree, at any count. The snippet binds
	 * each prototype getter to a property named by the cleaned field name, and it is saved only if
	 * at least one such field exists. The returned map decides in call whether AllFields is built.
	 */
	private Map<MField, Field> generateBeanFieldGroupCodeSnippets() {
		// Fields
		Map<MField, Field> fields = new HashMap<MField, Field>();
		StringBuffer code = new StringBuffer();
		boolean hasFields = false;
		code.append(main.getName() + " prototype = new " + main.getName() + "();\n");
		// BEAN and bean appear literally in the snippet text; the snippet's description refers to
		// binding to "some BEAN".
		code.append("EBeanFieldGroup<BEAN> group = new EBeanFieldGroup<BEAN>(BEAN.class);\n");
		code.append("group.setBuffered(true);\n");
		code.append("group.setItemDataSource(bean);\n");
		for (Component component : componentFields.keySet()) {
			MField field = componentFields.get(component);
			if (component instanceof Field && !(component instanceof Table) && !(component instanceof Tree)) {
				hasFields = true;

				String name = JavaNamingHelper.getCleanedFieldName(field.getName());
				// The getter is named from the raw field name, while the bound property uses the
				// cleaned name.
				code.append("group.bind(prototype." + JavaNamingHelper.methodName(field.getName(), "get") + "(), \"" + name + "\");");
				code.append("// " + component.getClass().getName());
				code.append("\n");
				fields.put(field, (Field) component);
			}
		}
		if (hasFields) {

			MCodeSnippet cs = new MCodeSnippet(project, -999, prototype, mainField);
			cs.setName("Bean Field Group " + prototype.getName());
			cs.setDescription("create a EBeanFieldGroup and bind all " + prototype.getName() + " Fields to some BEAN");
			cs.setCode(code);
			project.getCodeSnippets().add(cs);
			MStorableFactoryMDB.save(project, cs);
		}
		return fields;
	}

	/**
	 * Saves a snippet on every call, with no conditions. For example, intf Foo and main FooMain
	 * give "Foo prototype = new FooMain();" and "public class FooImpl extends FooMain {}".
	 */
	private void generateBasicUsage() {
		StringBuffer code = new StringBuffer();
		code.append("// direct instantiation\n");
		code.append(intf.getName() + " prototype = new " + main.getName() + "();\n");
		code.append("// extension\n");
		String implName = intf.getName().concat("Impl");
		code.append("public class " + implName + " extends " + main.getName() + " {}\n");
		code.append(implName + " prototype = new " + implName + "();\n");
		if (!controllers.isEmpty()) {
			code.append("// extension implementing Controllers\n");
			// List.toString gives "[A, B]"; stripping the first and last characters leaves "A, B"
			// for the implements clause, in the order of the controllers' keys.
			String lst = new ArrayList<String>(controllers.keySet()).toString();
			String ctrs = lst.substring(1, lst.length() - 1);
			code.append("public class " + implName + " extends " + main.getName() + " implements " + ctrs + " {}\n");
			code.append("// free Controllers\n");
			for (String controllerName : controllers.keySet()) {
				String var = JavaNamingHelper.fieldname(controllerName);
				// Each controller gets an anonymous empty implementation that is passed to
				// prototype's matching set method.
				code.append(controllerName + " " + var + " = new " + controllerName + "() {};\n");
				code.append("prototype.set" + controllerName + "(" + var + ");\n");
				code.append("\n");
			}
		}

		MCodeSnippet cs = new MCodeSnippet(project, -888, prototype, mainField);
		cs.setDescription("instantiate the generated " + intf.getName() + " and " + main.getName());
		cs.setName("Basic Usage of " + intf.getName());
		cs.setCode(code);
		project.getCodeSnippets().add(cs);
		MStorableFactoryMDB.save(project, cs);
	}
}
