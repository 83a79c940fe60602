/*
 * Exposes the simple read/write properties of a Vaadin component as an editable form, stores their
 * values and emits Java setter calls for them. Getter/setter pairs are found by reflection, cached
 * per class and narrowed by a per-Vaadin-version properties list. An opt-in flag, kept in MStorage
 * under a hashed id, gates all three paths: getAll/setAll round-trip values under "@getterName"
 * keys, the form binds editors straight to the component, and generateCode writes one setter call
 * per property. A freshly built instance of the component's class supplies defaults, used to mark
 * changed fields and to comment out unchanged generated lines.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.shared.ui.MultiSelectMode;
import com.vaadin.shared.ui.table.CollapseMenuContent;
import com.vaadin.ui.Calendar;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VClonableDecorator;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.decorators.vaadinproperties.VaadinPropertiesLoader;
import com.vd.persistence.MStorage;
import com.vd.persistence.MStoredField;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.ENotifications;
import com.vd.runtime.tools.HashFactory;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AllPropertiesDecorator extends VComponentDecoratorBase<Component>
		implements VClonableDecorator {

	/**
	 * Null means not yet loaded from storage; isUseOtherProperties fills it on first use and
	 * setUseOtherProperties keeps it in step with storage.
	 */
	private Boolean useOtherProperties;
	private Component componentDefaults; 

	public AllPropertiesDecorator(Component component) {
		// A UI with no locale is given German; a Calendar then takes the UI's locale.
		super(Integer.MAX_VALUE, component);
		if(UI.getCurrent()!=null)
			if(UI.getCurrent().getLocale()==null)
				UI.getCurrent().setLocale(Locale.GERMAN);
		if(component instanceof Calendar)
			if(UI.getCurrent()!=null)
				if(UI.getCurrent().getLocale()!=null)
					((Calendar)component).setLocale(UI.getCurrent().getLocale());
		
		useOtherProperties = null;
		
		// newInstance needs an accessible no-argument constructor; only the two reflective
		// exceptions below are caught, so any other failure propagates out of the constructor.
		try{
			// fresh instance used to compare current values against defaults
			componentDefaults = component!=null ? component.getClass().newInstance() : null;
			
			// The defaults instance gets the same locale as the component, so locale-dependent
			// getters on both are compared under one locale.
			if(componentDefaults instanceof Calendar)
				if(UI.getCurrent()!=null)
					if(UI.getCurrent().getLocale()!=null)
						((Calendar)componentDefaults).setLocale(UI.getCurrent().getLocale());
			
		}catch(InstantiationException e){
			// Without a defaults instance, getDefaultValue returns null for every getter, so every
			// non-null value counts as non-default.
			e.printStackTrace();
			componentDefaults = null;
		}catch(IllegalAccessException e){
			e.printStackTrace();
			componentDefaults = null;
		}
		
	}

	@Override
	public String getTitle() {
		return "All Properties";
	}

	@Override
	public Class<?> getTypeIdentificator() {
		return Component.class;
	}

	/**
	 * Getters with these names are never offered as properties.
	 */
	private static final List<String> EXCLUDEDS = Arrays.asList("getId", "getDebugId");
	/**
	 * Per-class, unmodifiable getter-to-setter maps; concurrent first calls may both compute, and
	 * putIfAbsent keeps whichever is stored first.
	 */
	private static final ConcurrentMap<Class<?>, Map<Method, Method>> METHODS_CACHE = new ConcurrentHashMap<Class<?>, Map<Method, Method>>();
	
	/**
	 * A getter qualifies when it is public, non-static, takes no arguments, returns a non-void
	 * type accepted by isValidType, is not excluded, and has a matching setter; order follows
	 * getMethods. A mutable copy is returned so callers can remove entries without touching the
	 * cache.
	 */
	public static Map<Method, Method> getValidGetterSetterMethods(Class<?> type){
		if (!METHODS_CACHE.containsKey(type)) {
			Map<Method, Method> methods = new LinkedHashMap<Method, Method>();
			for (Method method : type.getMethods()){
				boolean isStatic = Modifier.isStatic(method.getModifiers());
				boolean isPublic = Modifier.isPublic(method.getModifiers());
				boolean isVoid = Void.class.isAssignableFrom(method.getReturnType())
						|| void.class.isAssignableFrom(method.getReturnType());
				boolean isValidType = isValidType(method.getReturnType());
				boolean isExcluded = EXCLUDEDS.contains(method.getName());
				if (!isStatic && isPublic && !isVoid && isValidType && !isExcluded) {
					if (method.getParameterTypes().length == 0) {
						Method setter = getValidSetter(type, method);
						if (setter != null)
							methods.put(method, setter);
					}
				}
			}
			METHODS_CACHE.putIfAbsent(type, Collections.unmodifiableMap(methods));
		}
		return new LinkedHashMap<Method, Method>(METHODS_CACHE.get(type));
	}

	/**
	 * Walks up from the runtime class to the first class in a com.vaadin.ui package, then drops
	 * getters not listed for the project's Vaadin version. The file is
	 * "vaadin-<version>.properties", or "vaadin-current.properties" for a blank version.
	 */
	private Map<Method, Method> getValidGetterSetterMethods(Object component) {
		Map<Method, Method> all;
		Class<?> type;
		// walk up to the first Vaadin UI class in the hierarchy
		for(type = component.getClass(); 
				!type.getPackage().getName().startsWith("com.vaadin.ui")
				&& type!=null
				&& !Object.class.equals(type);){
			type = type.getSuperclass();
		}
		all = getValidGetterSetterMethods(type);
		if(type.getPackage().getName().startsWith("com.vaadin.ui")){
			String version = getOwner().getProject().getVaadinVersion();
			if(version==null||version.trim().length()==0)
				version = "vaadin-current.properties";
			else
				version = "vaadin-"+version+".properties";
			try{
				Properties properties = VaadinPropertiesLoader.load(version);
				if(properties!=null){
					if(!properties.isEmpty()){
						// Iterates over a copy of the keys because entries are removed during the
						// loop. A key looks like "com.vaadin.ui.TextField.getMaxLength"; an empty
						// or missing properties set, or an IOException, leaves the full list in
						// place.
						for(Method getter : new ArrayList<Method>(all.keySet())){
							String key = type.getName()
									.concat(".")
									.concat(getter.getName());
							if(!properties.containsKey(key)){
								System.out.println("not considering "+type.getName()+"."+getter.getName());
								all.remove(getter);
							}
						}
					}
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return all;
	}

	/**
	 * Returns the cached flag or reads it once from storage; a missing document or a null
	 * component means false, and that false is written back through setUseOtherProperties.
	 */
	@MStoredField(setterOrder = 1)
	public synchronized boolean isUseOtherProperties() {
		if (component != null) {
			if (useOtherProperties != null)
				return useOtherProperties;
			String _id = HashFactory.MD5("AllPropertiesDecorator", getStoredId());
			List<BasicDBObject> UseOtherProperties = MStorage.findByCriteria("AllPropertiesDecorator",
					new BasicDBObject("_id", _id));
			if (UseOtherProperties.isEmpty())
				return setUseOtherProperties(false);
			return setUseOtherProperties(UseOtherProperties.get(0).getBoolean("use"));
		}
		return setUseOtherProperties(false);
	}

	/**
	 * Storage holds a document only while the flag is true: true saves {_id, use:true}, false
	 * deletes it. The id comes from HashFactory.MD5 over the collection name and getStoredId().
	 */
	public synchronized boolean setUseOtherProperties(boolean use) {
		useOtherProperties = use;
		if (component != null) {
			String _id = HashFactory.MD5("AllPropertiesDecorator", getStoredId());
			if (use)
				MStorage.save("AllPropertiesDecorator", new BasicDBObject("_id", _id).append("use", true));
			else
				MStorage.delete("AllPropertiesDecorator", new BasicDBObject("_id", _id));
		}
		return useOtherProperties;
	}
	
	@MStoredField(setterOrder = 2)
	public DBObject getAll() {
		DBObject all = new BasicDBObject();	
		
		if(isUseOtherProperties()){
			Map<Method, Method> methods = getValidGetterSetterMethods(component);
			for (Method getter : methods.keySet()){
				boolean isEnum = getter.getReturnType().isEnum();
				Method setter = methods.get(getter);
				try{
					Object value = getter.invoke(component);
					
					if(isEnum && value!=null)
						all.put("@"+getter.getName(), ((Enum<?>)value).name());
					else
						all.put("@"+getter.getName(), value);
				}catch(Exception e){
					ENotifications.warning(getter.getName()+": "+e);
				}
			}
		}
		
		return all;
	}

	
	/**
	 * Reverses getAll, and only when the flag is true, so the flag is read from storage first if
	 * not yet cached. Each setter runs on its own; a failure is printed and the loop goes on.
	 */
	public void setAll(DBObject all) {
		if(isUseOtherProperties()){
			Map<Method, Method> methods = getValidGetterSetterMethods(component);
			for (Method getter : methods.keySet()){
				boolean isEnum = getter.getReturnType().isEnum();
				Method setter = methods.get(getter);
				Object value = all.get("@"+getter.getName());
				try{
					if(isEnum && value!=null){
						@SuppressWarnings({ "unchecked", "rawtypes" })
						Class enumType = getter.getReturnType();
						setter.invoke(component, Enum.valueOf(enumType, (String)value));
					}else if(value!=null&&value instanceof Double&&(Float.class.isAssignableFrom(getter.getReturnType())||float.class.isAssignableFrom(getter.getReturnType()))){
						setter.invoke(component, ((Double)value).floatValue());
					}else if(getter.getReturnType().isPrimitive()){
						if(value!=null)
							setter.invoke(component, value);
					}else if(setter.getName().equals("setDragMode")&&value==null){
						setter.invoke(component, Table.TableDragMode.NONE);
					}else if(setter.getName().equals("setMultiSelectMode")&&value==null){
						setter.invoke(component, MultiSelectMode.DEFAULT);
					}else if(setter.getName().equals("setCollapseMenuContent")&&value==null){
						setter.invoke(component, CollapseMenuContent.ALL_COLUMNS);
					}else{
						setter.invoke(component, value);
					}
				}catch(Exception e){
					System.out.println(setter.getName()+"("+value+"): "+e);
				}
			}
		}
	}
	
	/**
	 * Accepts String, any Number subtype, boolean or Boolean, Date and its subtypes, enums and
	 * every primitive type.
	 */
	private static boolean isValidType(Class<?> type){
		if(String.class.isAssignableFrom(type))
			return true;
		if(Number.class.isAssignableFrom(type))
			return true;
		if(Boolean.class.isAssignableFrom(type)||boolean.class.isAssignableFrom(type))
			return true;
		if(Date.class.isAssignableFrom(type))
			return true;		
		if(type.isEnum())
			return true;
		if(type.isPrimitive())
			return true;
		return false;
	}
	
	private static Method getValidSetter(Object component, Method method){
		return getValidSetter(component.getClass(), method);
	}
	
	/**
	 * Derives the setter name by cutting "is" from boolean getters and "get" from others, e.g.
	 * isReadOnly becomes setReadOnly and getCaption becomes setCaption. The setter must take
	 * exactly the getter's return type and be public and non-static; otherwise, or if none exists,
	 * null.
	 */
	private static Method getValidSetter(Class<?> type, Method method){
		try{
			boolean isBoolean = Boolean.class.isAssignableFrom(method.getReturnType())
					||boolean.class.isAssignableFrom(method.getReturnType());
			String name = isBoolean ? "set"+method.getName().substring(2) : "set"+method.getName().substring(3);
			Method setter = type.getMethod(name, method.getReturnType());
			boolean isStatic = Modifier.isStatic(setter.getModifiers());
			boolean isPublic = Modifier.isPublic(setter.getModifiers());
			if(isStatic||!isPublic)
				return null;
			return setter;
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Uses the same prefix cut as getValidSetter and lower-cases the first letter: isReadOnly
	 * gives "readOnly", getCaption gives "caption". This is the bean property id for the field
	 * group.
	 */
	private String getPropertyId(Method method){
		boolean isBoolean = Boolean.class.isAssignableFrom(method.getReturnType())
				||boolean.class.isAssignableFrom(method.getReturnType());
		String name = isBoolean ? method.getName().substring(2) : method.getName().substring(3);
		return name
				.substring(0, 1)
				.toLowerCase()
				.concat(name.substring(1));
	}

	/**
	 * Reads the getter on the fresh defaults instance; null when that instance is missing or the
	 * call throws.
	 */
	private Object getDefaultValue(Method getter){
		if(componentDefaults!=null)
			try{
				return getter.invoke(componentDefaults);
			}catch(Exception e){
				return null;
			}
		else
			return null;
	}
	
	/**
	 * Editors are built for every qualifying property even when the flag is off; the flag only
	 * controls whether the properties layout is visible. The field group's data source is the
	 * component itself, so edits go through the component's setters.
	 */
	@Override
	protected synchronized void _addFormComponents(final VerticalLayout form, 
			final DesignerCallbacks events) {
		final CheckBox useCheckBox = new CheckBox("USE OTHER PROPERTIES");
		useCheckBox.setImmediate(true);
		useCheckBox.setValue(isUseOtherProperties());
		form.addComponent(useCheckBox);
		final VerticalLayout properties = new VerticalLayout();
		properties.setMargin(false);
		
		final BeanFieldGroup<Component> group = new EBeanFieldGroup<Component>((Class<Component>)component.getClass());
		group.setItemDataSource(component);
		
		final Map<Method, Method> methods = getValidGetterSetterMethods(component);
		for (final Method getter : methods.keySet()) {
			try{
				// Enum properties get a ComboBox listing every constant, captioned by its name.
				if(Enum.class.isAssignableFrom(getter.getReturnType())){
					@SuppressWarnings("unchecked")
					final Class<? extends Enum<?>> enumType = (Class<? extends Enum<?>>)getter.getReturnType();
					final ComboBox combo = new ComboBox();
					for(Enum<?> e : enumType.getEnumConstants()){
						combo.addItem(e);
						combo.setItemCaption(e, e.name());
					}
					group.bind(combo, getPropertyId(getter));
					combo.setCaption(JavaNamingHelper.camelize(getPropertyId(getter)));
					properties.addComponent(combo);
					combo.addValueChangeListener(new Property.ValueChangeListener() {
						private static final long serialVersionUID = 1L;
						@Override
						public void valueChange(Property.ValueChangeEvent event) {
							events.refreshPreviewComponents();
						}
					});
					decorate(combo, getter);
				}else{
					// Non-boolean captions get the type's simple name appended, e.g. "Max Length
					// (int)"; the spaced form "I S O" is collapsed to "ISO".
					final com.vaadin.ui.Field<?> field = group.buildAndBind(getPropertyId(getter));
					if(!boolean.class.isAssignableFrom(getter.getReturnType()))
						field.setCaption(field.getCaption()
								.concat(" (" + getter.getReturnType().getSimpleName() + ")"));
					field.setCaption(field.getCaption().replace("I S O", "ISO"));
					
					// Text fields for non-primitive properties are wrapped by addNullSetter before
					// being added.
					if (field instanceof TextField&&!getter.getReturnType().isPrimitive())
						properties.addComponent(addNullSetter(field, events));
					else
						properties.addComponent(field);
					
					field.addValueChangeListener(new Property.ValueChangeListener() {
						private static final long serialVersionUID = 1L;
						@Override
						public void valueChange(Property.ValueChangeEvent event) {
							events.refreshPreviewComponents();
						}
					});
					decorate(field, getter);
				}
			}catch(Exception e){
				ENotifications.warning(getter.getName()+": "+e);
			}
		}
		
		form.addComponent(properties);
		properties.setVisible(isUseOtherProperties());
		
		
		
		// Toggling the checkbox stores the flag at once and shows or hides the property editors.
		useCheckBox.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;
			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				Boolean value = (Boolean)event.getProperty().getValue();
				setUseOtherProperties(value);
				properties.setVisible(value);
			}
		});
		
	}
	
	// marks fields whose value differs from the component's default
	private void decorate(com.vaadin.ui.Field<?> field, Method getter) {
        // Any null value marks the field, even when the default is null as well; equals is reached
        // only when the value is non-null, because the null checks above already set generate in
        // every null case.
        Object value = field.getPropertyDataSource().getValue();
        Object defaultValue = getDefaultValue(getter);
        boolean generate = false;
        generate = generate || (value==null&&defaultValue==null);
        generate = generate || (value==null&&defaultValue!=null);
        generate = generate || (value!=null&&defaultValue==null);
        generate = generate || !value.equals(defaultValue);
        if (generate)
            field.addStyleName("notDefault");
        else            
            field.removeStyleName("notDefault");
    }

	/**
	 * Writes one line per property, e.g. "name.setCaption(\"Hello\");". Lines whose value equals
	 * the default start with "// ", and extra imports are added only for lines that are emitted
	 * live. A property whose getter throws is reported and skipped.
	 */
	@Override
	public synchronized void generateCode(MBundle bundle, MField field,
			StringBuffer code) {
		if(isUseOtherProperties()){
			code.append("// all properties\n");
			MClass owner = (MClass)field.getOwner();
			
			Map<Method, Method> methods = getValidGetterSetterMethods(component);
			for (Method getter : methods.keySet()){
				try{
					Method setter = methods.get(getter);
					Object value = getter.invoke(component);

					Object defaultValue = getDefaultValue(getter);
			        // Same test as decorate: any null value counts as non-default, otherwise
			        // equals against the default decides.
			        boolean generate = false;
			        generate = generate || (value == null&&defaultValue == null);
			        generate = generate || (value == null&&defaultValue != null);
			        generate = generate || (value != null&&defaultValue == null);
			        generate = generate || !value.equals(defaultValue);
			        // values equal to the default are emitted commented out
			        String prefix = generate ? "" : "// ";
					
					if(getter.getReturnType().isEnum()){
						if(value!=null){
							if(generate)
								owner.addExtraImport(getter.getReturnType());
							String e = ((Enum<?>)value).name();
							code.append(prefix+field.getName()
									+ "."
									+ setter.getName()
									+ "("
									+ getter.getReturnType().getSimpleName()
									+ "."
									+ e
									+ ");\n");
						}else{
							code.append(prefix+field.getName()
									+ "."
									+ setter.getName()
									+ "(null);\n");
						}
					}
					else if(value == null)
						code.append(prefix+field.getName()
								+ "."
								+ setter.getName()
								+ "(null);\n");
					else if(java.util.Date.class.isAssignableFrom(value.getClass())){
						// Dates are written as a GSimpleDateFormat parse call, so the generated
						// code carries no checked ParseException.
						String decoded = new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(value);
						decoded = "new GSimpleDateFormat(\"dd.MM.yyyy HH:mm:ss\").parse(\""+decoded+"\")";
						code.append(prefix+field.getName()
								+ "."
								+ setter.getName()
								+ "("
								+ decoded
								+ ");\n");
						if(generate)
							owner.addExtraImport(GSimpleDateFormat.class);
					}
					else if(String.class.isAssignableFrom(value.getClass())){
						String string = (String)value;
						// Strings containing a brace, bracket or parenthesis lose their newlines
						// and tabs, and one spaced-out message pattern is collapsed to "{0}";
						// every string is then passed through escape.
						if(string.contains("{")||string.contains("[")||string.contains("(")){
							string=string.replace("\n", "");
							string=string.replace("\t", "");
							string=string.replace("Could not convert value to {               0            }", "Could not convert value to {0}");
						}
						string=escape(string);
						code.append(prefix+field.getName()
								+ "."
								+ setter.getName()
								+ "("
								+ "\""+string+"\""
								+ ");\n");
					}
					else if(value instanceof Float)
						code.append(prefix+field.getName()
								+ "."
								+ setter.getName()
								+ "("
								+ value
								+ "F);\n");
					else
						code.append(prefix+field.getName()
								+ "."
								+ setter.getName()
								+ "("
								+ value
								+ ");\n");
				}catch(Exception e){
					ENotifications.warning(getter.getName()+": "+e);
				}
			}
		}
	}
	
	// date format whose parse(String) throws unchecked, usable in generated field initializers
	public static final class GSimpleDateFormat extends java.text.SimpleDateFormat{
		public GSimpleDateFormat() {
			super();
		}
		public GSimpleDateFormat(String pattern, DateFormatSymbols formatSymbols) {
			super(pattern, formatSymbols);
		}
		public GSimpleDateFormat(String pattern, Locale locale) {
			super(pattern, locale);
		}
		public GSimpleDateFormat(String pattern) {
			super(pattern);
		}
		@Override
		public java.util.Date parse(String source){
			try {
				return super.parse(source);
			} catch (ParseException e) {
				e.printStackTrace();
			    throw new RuntimeException(e);
			}
		}
	}


	/**
	 * Loads the flag into the cache before cloning.
	 */
	@Override
	public void prepareClone() {
		isUseOtherProperties();
	}

	/**
	 * Writes the current flag back to storage: saves the document when true, deletes it when
	 * false.
	 */
	@Override
	public void saveExternalData() {
		setUseOtherProperties(isUseOtherProperties());
	}
	
}
