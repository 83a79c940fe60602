/*
 * Base for listener descriptors. A subclass passes the add-method name, listener interface, event
 * class and target component to the constructor, and fills componentTypes in initialize().
 * appliesTo matches a component class against that list, and compareTo orders descriptors by
 * listener simple name. getGeneratedCode emits Java source for an anonymous listener that locks
 * the outer instance and forwards the call to a controller method.
 */
package com.vd.listeners;

import com.cc.jcg.MAbstractMethod;
import com.cc.jcg.MClass;
import com.cc.jcg.MCodeBlock;
import com.cc.jcg.MField;
import com.vaadin.ui.Component;
import com.vd.core.model.MComponent;
import com.vd.runtime.JavaNamingHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MListenerDescriptorAbstract implements MListenerDescriptor {

	private final Component component;
	private final String name;
	private final String fullname;	
	private final Class<?> listenerType;
	private final String methodName;
	private final Class<?> eventType;
	/**
	 * Filled only by the subclass initialize(). Being a List, it keeps order and duplicates, and
	 * both show up in toString.
	 */
	protected final List<Class<? extends Component>> componentTypes;

	protected MListenerDescriptorAbstract(final String methodName, final Class<?> listenerType,
			final Class<?> eventType, final Component component) {

		this.name = listenerType.getSimpleName();
		this.fullname = listenerType.getName();
		this.listenerType = listenerType;
		this.methodName = methodName;
		this.eventType = eventType;
		this.componentTypes = new ArrayList<>();
		this.component = component;

		// Must run after componentTypes is assigned, because initialize() adds to it. It runs
		// inside this constructor, so subclass fields are not yet set when it runs.
		initialize();
	}

	@Override
	@SuppressWarnings("unchecked")
	public final <C extends Component> C getComponent() {
		return (C) component;
	}

	public final List<Class<? extends Component>> getComponentTypes() {
		return Collections.unmodifiableList(componentTypes);
	}

	protected abstract void initialize();

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final boolean appliesTo(final Class<? extends Component> type) {
		for (Class<? extends Component> componentType : componentTypes) {
			// isAssignableFrom accepts the listed class itself or any subclass of it. The first
			// hit returns true, so list order affects only how early the loop stops, and an empty
			// list gives false.
			if (componentType.isAssignableFrom(type)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final String getAddListenerMethodName() {
		return methodName;
	}

	@Override
	public final Class<?> getListenerType() {
		return listenerType;
	}

	@Override
	public final String getListenerMethodName() {
		// Takes the first method that reflection reports on the listener interface, which for
		// Button.ClickListener is buttonClick. An interface with no declared method throws here.
		return listenerType.getDeclaredMethods()[0].getName();
	}

	@Override
	public final Class<?> getEventType() {
		return eventType;
	}

	@Override
	public int compareTo(final MListenerDescriptor o) {
		// Button and MouseEvents click listeners share the simple name ClickListener, so toString
		// decides between them. Their listenerType prints as interface
		// com.vaadin.event.MouseEvents$ClickListener and interface
		// com.vaadin.ui.Button$ClickListener, and e before u puts the mouse one first.
		if (!getName().equals(o.getName())) {
			return getName().compareTo(o.getName());
		}

		return toString().compareTo(o.toString());
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MListenerDescriptorAbstract [");

		if (name != null) {
			builder.append("name=");
			builder.append(name);
			builder.append(", ");
		}

		if (methodName != null) {
			builder.append("methodName=");
			builder.append(methodName);
			builder.append(", ");
		}

		if (listenerType != null) {
			builder.append("listenerType=");
			builder.append(listenerType);
			builder.append(", ");
		}

		if (eventType != null) {
			builder.append("eventType=");
			builder.append(eventType);
			builder.append(", ");
		}

		if (componentTypes != null) {
			builder.append("componentTypes=");
			builder.append(componentTypes);
		}

		builder.append("]");
		return builder.toString();
	}

	/**
	 * Joins the listener class name, the add-method name, the listener class toString and the
	 * event class toString with a | separator. The component is not part of the key, so
	 * descriptors of one kind share a key across components.
	 */
	public String getKey() {
		StringBuilder builder = new StringBuilder();

		if (listenerType != null) {
			builder.append(listenerType.getName());
			builder.append("|");
		}

		if (methodName != null) {
			builder.append(methodName);
			builder.append("|");
		}

		if (listenerType != null) {
			builder.append(listenerType);
			builder.append("|");
		}

		if (eventType != null) {
			builder.append(eventType);
		}

		return builder.toString();
	}

	@Override
	public final StringBuffer getGeneratedCode(final MComponent component, final MField field, final String controllerName, final MAbstractMethod method) {
		StringBuffer code = new StringBuffer();

		// Replacing $ turns binary nested names such as com.vaadin.ui.Button$ClickListener into
		// the source form com.vaadin.ui.Button.ClickListener.
		code.append(field.getName() + "." + getAddListenerMethodName() + "(new " + getListenerType().getName().replace("$", ".") + "() {\n");
		code.append("\n");

		if (Serializable.class.isAssignableFrom(getListenerType())) {
			code.append("\tprivate static final long serialVersionUID = 1L;\n");
			code.append("\n");
		}

		code.append("\t@Override\n");
		code.append("\tpublic void " + getListenerMethodName().replace("$", ".") + "(" + getEventType().getName().replace("$", ".") + " event) {\n");
		
		// The field must belong to an MClass, or the cast fails. The generated handler locks the
		// enclosing instance named by that class.
		code.append(MCodeBlock.tabs(2) + "synchronized (" + ((MClass) field.getOwner()).getName() + ".this) {\n");
		
		// The project flags come from the MComponent parameter, not from the stored Vaadin
		// component. Simple callbacks pass the field and, optionally, the event; otherwise the
		// enclosing instance is passed first.
		if (component.getProject().isGenerateSimpleCallbacks()) {
			if (component.getProject().isPassCallbackEvents()) {
				code.append(MCodeBlock.tabs(3) + JavaNamingHelper.fieldname(controllerName) + "." + method.getName() + "(" + field.getName() + ", event);\n");
			} else {
				code.append(MCodeBlock.tabs(3) + JavaNamingHelper.fieldname(controllerName) + "." + method.getName() + "(" + field.getName() + ");\n");
			}
		} else {
			MClass owner = (MClass) field.getOwner();

			if (component.getProject().isPassCallbackEvents()) {
				code.append(MCodeBlock.tabs(3) + JavaNamingHelper.fieldname(controllerName) + "." + method.getName() + "(" + owner.getName() + ".this, " + field.getName() + ", event);\n");
			} else {
				code.append(MCodeBlock.tabs(3) + JavaNamingHelper.fieldname(controllerName) + "." + method.getName() + "(" + owner.getName() + ".this, " + field.getName() + ");\n");
			}
		}
		
		code.append(MCodeBlock.tabs(2) + "}\n");
		code.append("\t}\n");
		code.append("\n");
		code.append("});\n");

		return code;
	}

}
