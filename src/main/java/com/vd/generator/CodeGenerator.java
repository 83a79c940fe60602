/*
 * Generates Java source for designed component trees through a jcg code bundle. For each root
 * prototype that is valid for export, call() creates a package, a CSS resource, one controller
 * interface and abstract base class per listener controller name, and a main class with its
 * interface. traverse then walks the tree and adds a field, an init method and a getter for each
 * component, collecting add statements that become the body of reset(). The per-prototype fields
 * (pckg, main, intf, controllers and the code builders) are set by call() before traverse and
 * generateInitMethod read them, so those private methods only work inside call(). The bundle
 * writes all code once, after the loop.
 */
package com.vd.generator;

import com.cc.jcg.MAbstractMethod;
import com.cc.jcg.MAnnotation;
import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MCodeBlock;
import com.cc.jcg.MCodeGenerator;
import com.cc.jcg.MConstructor;
import com.cc.jcg.MEnum;
import com.cc.jcg.MField;
import com.cc.jcg.MGeneratedCodeListener;
import com.cc.jcg.MInterface;
import com.cc.jcg.MJavaFile;
import com.cc.jcg.MMethod;
import com.cc.jcg.MPackage;
import com.cc.jcg.MParameter;
import com.cc.jcg.MType;
import com.cc.jcg.MTypeRef;
import com.cc.jcg.MTypeRefJava;
import com.cc.jcg.MTypeRefModel;
import com.cc.jcg.trees.MIntfImpl;
import com.cc.jcg.trees.MTrees;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.SingleComponentContainer;
import com.vd.core.model.MComponent;
import com.vd.core.model.MListener;
import com.vd.core.vaadin.VComponentDecorator;
import com.vd.deprecated.StandaloneComponent;
import com.vd.listeners.MListenerDescriptor;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.OConcurrentHashMap;
import com.vd.runtime.VCComponent;
import com.vd.runtime.VDController;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class CodeGenerator {

	/**
	 * No-op listener, used as the default by the two-argument constructor.
	 */
	public static final MGeneratedCodeListener MGeneratedCodeListener = new MGeneratedCodeListener() {

		public void on(MEnum type, String code) {
		}

		public void on(MClass type, String code) {
		}

		public void on(MInterface type, String code) {
		}

		public void onNew(MInterface type) {
		}

		public void onNew(MClass type) {
		}

		public void onNew(MEnum type) {
		}

		public void on(MJavaFile type, String code) {
		}

		public void onNew(MJavaFile type) {
		}

        public void onNew(MAnnotation type) {
        }

        public void on(MAnnotation type, String code) {
        }
	};
	
	private final File srcDir;
	private final MBundle bundle;
	private final List<MComponent> prototypes;
	/**
	 * Generated reference prototypes, keyed by the loaded MComponent. Whether a reload counts as
	 * already generated depends on MComponent's equals and hashCode.
	 */
	private final Map<MComponent, MIntfImpl> generateds;
	private final MGeneratedCodeListener generatorListener;

	/**
	 * Per-prototype state, reassigned for each exportable root in call() and read by traverse and
	 * generateInitMethod.
	 */
	private MPackage pckg;
	private MClass main;
	private MInterface intf;
	private MMethod mainReset;
	/**
	 * Collects the addComponent and setContent statements in traversal order; call() then appends
	 * the init and post-init code and uses the result as the body of reset().
	 */
	private StringBuffer mainAddCode;
	/**
	 * Calls to each init method, each inserted at the front. For a root with children A then B,
	 * this gives initRoot, initB, initA: a parent comes before its children, and siblings are in
	 * reverse order.
	 */
	private StringBuilder mainInitCode;
	/**
	 * Decorators' post-init code, which runs after every init call.
	 */
	private StringBuilder mainPostInitCode;
	private Map<String, MIntfImpl> controllers;

	public CodeGenerator(File srcDir, MComponent prototype, MGeneratedCodeListener listener)
			throws Exception {
		this(srcDir, Collections.singleton(prototype), listener);
	}

	public CodeGenerator(File srcDir, Collection<MComponent> prototypes)
			throws Exception {
		this(srcDir, prototypes, MGeneratedCodeListener);
	}

	public CodeGenerator(File srcDir, Collection<MComponent> prototypes, MGeneratedCodeListener listener)
			throws Exception {
		this.generatorListener = listener;
		this.srcDir = srcDir;
		bundle = new MBundle(srcDir, "CodeGenerator").setAwt(false);
		// Copies the prototypes into a list of its own, so later changes to the caller's
		// collection do not affect call().
		this.prototypes = new ArrayList<MComponent>();
		this.prototypes.addAll(prototypes);
		generateds = new OConcurrentHashMap<MComponent, MIntfImpl>();
	}

	/**
	 * True if comp or any descendant has a listener; once ret is true the || short-circuits and no
	 * further subtrees are visited.
	 */
	private boolean hasListeners(MComponent comp) {
		boolean ret = !comp.getListeners().isEmpty();
		for (MComponent c : comp.getChildren())
			ret = ret || hasListeners(c);
		return ret;
	}

	/**
	 * createTempFile reserves a unique name, and delete plus mkdirs turn that path into a
	 * directory. The project CSS is written there as style.css and added to "<pckg>._resources",
	 * so pckg must already be set.
	 */
	private void addStyleFile(MComponent root) throws IOException {
		File dir = File.createTempFile("style", ".css");
		dir.delete();
		dir.mkdirs();
		File style = new File(dir, "style.css");
		PrintWriter writer = new PrintWriter(style, "UTF-8");
		writer.println(root.getProject().getCss());
		writer.close();
		String resourcePackage = pckg.getName().concat("._resources");
		bundle.addResource(bundle.newPackage(resourcePackage), style, true);
	}

    /**
     * Maps each Vaadin component instance to its generated field. It is cleared per prototype,
     * filled by traverse, and passed to the decorators' post-init code.
     */
    private final Map<com.vaadin.ui.Component, MField> componentFields = new HashMap<com.vaadin.ui.Component, MField>();
    /**
     * Key in a field's extra data holding the model type of its generic argument, which traverse
     * imports into the interface.
     */
    public static final String FIELD_GENERIC_TYPE = "FIELD_GENERIC_TYPE";
	static {
	    MBundle.EXCLUDE_GENERATED_ANNOTATION.set(true);
	}
	/**
	 * Synchronized because it rewrites shared instance fields. The returned map has only the
	 * exportable roots. Standalone prototypes generate into the same bundle but are left out of
	 * the map, and other prototypes are skipped.
	 */
	public synchronized Map<MComponent, MIntfImpl> call() throws Exception {
		Map<MComponent, MIntfImpl> map = new HashMap<MComponent, MIntfImpl>();

		for (MComponent prototype : prototypes) {
		    
		    // Keeps fields of the previous prototype from reaching this prototype's decorators.
		    componentFields.clear();
		    
		    boolean hasListeners = true;

			// A standalone component generates its own code into this bundle and skips everything
			// below.
			if (prototype.getVaadinComponent() instanceof StandaloneComponent) {
				StandaloneComponent standalone = (StandaloneComponent)prototype.getVaadinComponent();
				standalone.getGenerator().generateCode(bundle, prototype);
				continue;
			}

			if (prototype.isRoot() && prototype.isValidForExport()) {
				
				// The package comes first because the style resource package and the controllers
				// package are both derived from its name.
				pckg = bundle.newPackage(prototype.getGenPackage());
				addStyleFile(prototype);
				Set<String> controllerNames = new HashSet<String>();

				// Only components outside any reference contribute controllers, since referenced
				// subtrees are generated by their own CodeGenerator. The set merges listeners that
				// share a controller name into one controller.
				for (MComponent cmp : prototype.getAllDescendantsOrSelf()) {
					if (cmp.getRefStoredId() == null && !cmp.hasAnchestorRef()) {
						for (MListener listener : cmp.getListeners()) {
							controllerNames.add(listener.getControllerName());
						}
					}
				}

				MPackage controllersPckg = bundle.newPackage(pckg.getName().concat(".controllers"));

				controllers = new HashMap<String, MIntfImpl>();

				for (String controllerName : controllerNames) {
					MInterface ctrIntf = controllersPckg.newInterface(controllerName);
					ctrIntf.addInterface(VDController.class);
					MClass ctrImpl = controllersPckg.newClass(controllerName
							.concat("Base")).setAbstract(true);
					controllers.put(controllerName, MTrees.getIntfImpl(
							ctrIntf, ctrImpl));
				}

				
				main = pckg.newClass(prototype.getGenClassName());

				if (prototype.isForceAbstract())
					main.setAbstract(true);

				intf = pckg.newInterface(prototype.getGenInterfaceName());
				intf.addInterface(VCComponent.class);
				main.addInterface(intf);
				// The constructor flag is true only while the constructor runs reset(); init code
				// wraps listener registration in if (constructor), so later reset() calls do not
				// register listeners again.
				main.addField(boolean.class, "constructor");

				// Each controller becomes a private field typed by its interface. Depending on the
				// project it gets a getter and setter or only a setter, declared on intf so
				// callers can inject controllers.
				for (String controllerName : controllers.keySet()) {
					MField controllerField = main.addField(controllers.get(
							controllerName).getInterface(), JavaNamingHelper.fieldname(controllerName)).makePrivate();
					
					if (prototype.getProject().isGenerateControllerGetters()) {
						MField.AccessorMethods accessor = controllerField.addAccessorMethods();
						accessor.getter().overrides();
						accessor.setter().overrides();
						
						intf.addMethod(accessor.getter().getName(), accessor.getter().getReturnType());
						// The setter's parameters are copied into a list to pick its single
						// parameter.
						intf.addMethod(accessor.setter().getName(), accessor.setter().getReturnType(), new ArrayList<MParameter>(accessor.setter().getParameters()).get(0));
					} else {
						MMethod setter = controllerField.addSetterMethod();
						setter.overrides();
						intf.addMethod(setter.getName(), setter.getReturnType(), new ArrayList<MParameter>(setter.getParameters()).get(0));
					}
				}
				
				MConstructor constructor = main.addConstructor();
				constructor.makePublic();
				constructor
						.setBlockContent("super();\nconstructor = true;\nreset();\nconstructor = false;");
				mainReset = main.addMethod("reset", void.class);
				mainReset.makePublic();
				mainReset.setSynchronized(true);

				
				mainAddCode = new StringBuffer();
				mainInitCode = new StringBuilder();
				mainPostInitCode = new StringBuilder();
				// traverse must run before TopLevelGenerator, because it fills componentFields and
				// the init and post-init builders that are passed on.
				MField mainField = traverse(prototype);
				new TopLevelGenerator(prototype, intf, main, mainField, componentFields, controllers).call(mainInitCode, mainPostInitCode);
				// The body order is add statements, then init calls, then post-init code.
				mainAddCode.append(mainInitCode);
				mainAddCode.append(mainPostInitCode);
				
				MTypeRef type = mainField.getType();
				if (type instanceof MTypeRefJava) {
					// A multi-component container is emptied first so a repeated reset() does not
					// add the children twice, while setContent simply replaces the content. For
					// any other root type no body is set here.
					if (ComponentContainer.class.isAssignableFrom(((MTypeRefJava) type).getRef())) {
						mainReset.setBlockContent(mainField.getName()
								+ ".removeAllComponents();\n" + mainAddCode);
					} else if (SingleComponentContainer.class
							.isAssignableFrom(((MTypeRefJava) type).getRef())) {
						mainReset.setBlockContent(mainAddCode);
					}
				}

				map.put(prototype, MTrees.getIntfImpl(intf, main));
				
			}
		}

		// Generation happens once for every prototype in the bundle, with the caller's listener
		// notified.
		bundle.setGeneratedCodeListener(this.generatorListener);
		bundle.generateCode(false);
		return map;
	}

	/**
	 * Adds the component's field to main and returns it. A reference becomes a field of the
	 * referenced interface type; a plain component gets its Vaadin class, an init method, and a
	 * recursive walk over its children.
	 */
	private MField traverse(MComponent component) throws Exception {
		MField field;
		boolean isRef = null != component.getRefStoredId();
		if (isRef) {
			MComponent refPrototype = new MComponent();
			// Loads the stored prototype into a fresh MComponent by its stored id.
			refPrototype.getStorer().load(component.getRefStoredId());

			if (!generateds.containsKey(refPrototype))
				generateds.putAll(new CodeGenerator(srcDir, refPrototype, generatorListener).call());

			MIntfImpl refIntfImpl = generateds.get(refPrototype);
			String fieldName = component.getGenFieldName();
			MInterface refType = refIntfImpl.getInterface();
			field = main.addField(refType, fieldName);
			field.makePrivate();
			// A referenced class that is forced abstract is instantiated as an anonymous subclass,
			// for example "new FooImpl(){};" instead of "new FooImpl();".
			String abst = refPrototype.isForceAbstract() ? "{}" : "";
			field.setValue("new " + refIntfImpl.getImplementation().getName()
					+ "()" + abst + ";");
			main.addExtraImport(refIntfImpl.getInterface());
			main.addExtraImport(refIntfImpl.getImplementation());
			
			MMethod getter = field.addGetterMethod(component.getGenGetterName(), false);
			// The getter goes on the interface only when exposed; the setter below is always
			// declared there.
			getter.makePublic().setFinal(true).setSynchronized(true);
			if (component.isGenExposed()) {
				intf.addMethod(getter.getName(), getter.getReturnType());
				getter.overrides();
			}

			MMethod setter = field.addSetterMethod();
			setter.setFinal(true);
			intf.addMethod(setter.getName(), setter.getReturnType(), new ArrayList<MParameter>(setter.getParameters()).get(0));

			if (component.isRefrenceRoot()) {

				// Generated setter swaps the reference's root in the parent container. `this.fn`
				// is the old value, `fn` the new one: non-null replaces the old root (or is added
				// if there is none), null removes any old root, then the field is assigned.
				setter.setGenerator(new MCodeGenerator<MMethod>() {
					public MCodeBlock getCodeBlock(MMethod owner) {
						
						String fn = field.getName();
						// Requires a model parent, since the parent's field name is the container
						// the swap targets.
						String parent = component.getParent().getGenFieldName();
						
						MCodeBlock block = owner.getCodeBlock(owner);
						block.addLine("if (this." + fn + " != null && " + fn + " != null) {");
						block.addLine("\t" + parent + ".replaceComponent(this."
								+ fn + ".getRootComponent(), " + fn
								+ ".getRootComponent());");
						block.addLine("} else if (" + fn + " != null) {");
						block.addLine("\t" + parent + ".addComponent(" + fn
								+ ".getRootComponent());");
						block.addLine("} else if (this." + fn + " != null) {");
						block.addLine("\t" + parent
								+ ".removeComponent(this." + fn
								+ ".getRootComponent());");
						block.addLine("}");
						block.addLine("this." + fn + " = " + fn + ";");
						return block;
					}
				});

			}
			setter.overrides();
		} else {
			// The field is final, protected, and created with the no-arg constructor by its simple
			// name, which the extra import makes resolvable.
			@SuppressWarnings("rawtypes")
			Class componentClass = component.getDescriptor().getComponentType();
			main.addExtraImport(componentClass);
			String fieldName = component.getGenFieldName();
			field = main.addField(componentClass, fieldName);
			field.setFinal(true);
			field.makeProtected();
			field.setValue("new " + componentClass.getSimpleName() + "();");
			// Only the root exposes getRootComponent, which returns this field.
			if (component.isRoot()) {

				MMethod getRootComponent = main.addMethod(
						"getRootComponent", componentClass);
				getRootComponent.makePublic().setFinal(true);
				getRootComponent.setReturnValue(fieldName);
				intf.addMethod(getRootComponent.getName(),
						getRootComponent.getReturnType());
				getRootComponent.overrides();

			}

			for (MComponent child : component.getChildren()) {
			    // Children marked isDoNotGenerate get no field, init method or add statement.
			    if (!child.isDoNotGenerate()) {
    				MField f = traverse(child);
    				componentFields.put(child.getVaadinComponent(), f);
    				MTypeRef t = f.getType();
    				String addComponent;
    
    				// A Java-typed child is added directly, and a model-typed (referenced) child
    				// through its root. For example, a child field header of a referenced type
    				// gives "layout.addComponent(header.getRootComponent());".
    				if (t instanceof MTypeRefJava)
    					addComponent = f.getName();
    				else if (t instanceof MTypeRefModel) {
    					addComponent = f.getName() + ".getRootComponent()";
    				} else
    					addComponent = f.getName();
    
    				// Multi-component containers use addComponent and single ones use setContent;
    				// any other parent type adds nothing. Because the child's subtree is traversed
    				// first, its own add statements come before the statement adding it.
    				if (ComponentContainer.class.isAssignableFrom(componentClass)) {
    					String add = field.getName() + ".addComponent("
    							+ addComponent + ");\n";
    					mainAddCode.append(add);
    				} else if (SingleComponentContainer.class
    						.isAssignableFrom(componentClass)) {
    					String add = field.getName() + ".setContent("
    							+ addComponent + ");\n";
    					mainAddCode.append(add);
    				}
			    }
			}

			String initName = "init"
					+ JavaNamingHelper.camelize(field.getName());
			MMethod initComponent = main.addMethod(initName, void.class);
			initComponent.makeProtected();

			StringBuffer initComponentCode = new StringBuffer();
			generateInitMethod(initComponentCode, component, field, componentFields);

			initComponent.setBlockContent(initComponentCode);
			// Inserting at the front puts the parent's init before its children's inits, which
			// were added during the child traversal above.
			mainInitCode.insert(0, initName + "();\n");

			MMethod getter = field.addGetterMethod(component.getGenGetterName(), false);
			getter.makePublic().setFinal(true);
			if (component.isGenExposed()) {
				// The generic is a string such as "<Person>". The return type is built from it,
				// and if no FIELD_GENERIC_TYPE type is stored, main's imports are searched for one
				// ending in ".Person". Stripping the first and last character assumes one
				// angle-bracketed simple name.
				boolean generic = field.getGeneric() != null && !field.getGeneric().isEmpty();
				if (generic) {
					String returnType = field.getType().getSimpleName()+field.getGeneric();
					intf.addMethod(getter.getName(), returnType);
					intf.addExtraImport(field.getType());

					if (field.getExtraData().isEmpty() || !field.getExtraData().containsKey(FIELD_GENERIC_TYPE)) {
						for (String imp : main.getImports()) {
							if (imp.endsWith("."+field.getGeneric().substring(1, field.getGeneric().length()-1))) {
								intf.addExtraImport(imp);
								break;
							}
						}
					} else
						intf.addExtraImport(new MTypeRefModel((MType)field.getExtraData().get(FIELD_GENERIC_TYPE)));
				} else {
					intf.addMethod(getter.getName(), getter.getReturnType());
				}
				getter.overrides();
			}
		}

		return field;
	}

	/**
	 * Appends the component's init code: decorator output first, then listener registration
	 * guarded by the constructor flag.
	 */
	private void generateInitMethod(StringBuffer code, final MComponent component, MField field, Map<com.vaadin.ui.Component, MField> fields) {
		
		// The TreeSet orders the decorators by their natural ordering and drops any that compare
		// equal, such as a specific decorator already in the general list.
		TreeSet<VComponentDecorator> decorators = new TreeSet<VComponentDecorator>();
		Component vaadinComponent = component.getVaadinComponent();
		
		decorators.addAll(component.getDescriptor().getDecorators(vaadinComponent));
		decorators.add(component.getDescriptor().getSpecificDecorator(vaadinComponent));
		
		for (VComponentDecorator decorator: decorators) {
			// The owner is set before code generation so the decorator works on this component.
			decorator.setOwner(component);
			decorator.generateCode(bundle, field, code);
			
			// Adds the decorator's code snippets to the project
			decorator.addCodeSnippets(component.getProject(), field);
			
			// Post-init code goes to the shared builder, so it runs after all init methods.
			StringBuffer postInitCode = decorator.getPostInitCode(field, fields);
			if (postInitCode != null && postInitCode.length() > 0) 
				mainPostInitCode.append(postInitCode);
		}

		if (!component.getListeners().isEmpty())
			code.append("if (constructor) {\n");

		// Each listener is matched by name against the specific decorator's descriptors; the first
		// match is used, and a listener with no match generates nothing.
		for (MListener listener : component.getListeners()) {
			MIntfImpl controller = controllers.get(listener.getControllerName());

			for (MListenerDescriptor listenerDescriptor : component.getDescriptor()
					.getSpecificDecorator(component.getVaadinComponent())
					.getListenerDescriptors()) {
				if (listenerDescriptor.getName().equals(listener.getName())) {
					String listenerMethodName = "on"
							+ JavaNamingHelper.camelize(listenerDescriptor
									.getListenerMethodName());
					@SuppressWarnings("rawtypes")
                    Class componentType = component.getDescriptor().getComponentType();
					@SuppressWarnings("rawtypes")
                    Class eventType = listenerDescriptor.getEventType();
					boolean isButtonClickEvent = eventType.equals(Button.ClickEvent.class);

					MParameter[] parameters;
					// Simple callbacks take (source[, event]), otherwise (root, source[, event]);
					// the event is included only when the project passes callback events.
					if (component.getProject().isGenerateSimpleCallbacks()) {
					    MParameter parSource = new MParameter(componentType, "source");
                        MParameter parEvent;
                        if (isButtonClickEvent)
                            parEvent = new MParameter("com.vaadin.ui.Button.ClickEvent", "event");
                        else
                            parEvent = new MParameter(eventType, "event");
                        if (component.getProject().isPassCallbackEvents()) {
                            parameters = new MParameter[] {parSource, parEvent};
                        } else {
                            parameters = new MParameter[] {parSource};
                        }
					} else {
						MParameter parRoot = new MParameter(this.intf, "root");
						MParameter parSource = new MParameter(componentType, "source");
                        MParameter parEvent;
						if (isButtonClickEvent)
							parEvent = new MParameter("com.vaadin.ui.Button.ClickEvent", "event");
						else
							parEvent = new MParameter(eventType, "event");
						if (component.getProject().isPassCallbackEvents()) {
                            parameters = new MParameter[] {parRoot, parSource, parEvent};
                        } else {
                            parameters = new MParameter[] {parRoot, parSource};
                        }
					}					

					// The abstract method is declared on the controller interface, the descriptor
					// generates the registration code calling it, and a public overriding method
					// with the same signature is added to the Base class.
					MAbstractMethod method = controller.getInterface().addMethod(listenerMethodName, void.class, parameters);
					code.append(listenerDescriptor.getGeneratedCode(component,
							field, listener.getControllerName(), method));
					controller.getImplementation().addMethod(method.getName(), void.class, parameters).makePublic().overrides();
					break;
				}
			}
		}
		if (!component.getListeners().isEmpty())
			code.append("}");
	}
}
