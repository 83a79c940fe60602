/*
 * Builds two static lookup tables over the registered Vaadin component descriptors when the class
 * loads. The first maps each descriptor class name to a name prefix, a highlight flag and an
 * exposed flag, which the getPrefix, isHighlighted and isExposed overloads read, with fixed
 * fallbacks for unlisted descriptors. The second links each non-standalone descriptor to the
 * others whose component classes share a specific common base class, and
 * getRefactorableDescriptors returns those as candidates a component can be switched to. Both
 * tables are filled by static initializers, which run top to bottom before any method here can be
 * called.
 */
package com.vd.core;

import com.vaadin.navigator.Navigator;
import com.vaadin.server.AbstractClientConnector;
import com.vaadin.ui.AbsoluteLayout;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Accordion;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Field;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.Table;
import com.vaadin.ui.Tree;
import com.vaadin.ui.TreeTable;
import com.vaadin.ui.VerticalLayout;
import com.vd.JaVaDeConfiguration;
import com.vd.core.model.MComponent;
import com.vd.core.vaadin.MComponentDecorator;
import com.vd.core.vaadin.VComponentDescriptor;
import com.vd.gen.VPanel;
import com.vd.gen.VVerticalLayout;
import com.vd.gen.VaadinComponents;
import com.vd.runtime.EnhancedComponent;
import com.vd.runtime.OConcurrentHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DesignerVaadinComponents
{
	private static final Logger logger = LoggerFactory.getLogger(DesignerVaadinComponents.class.getName());

	/**
	 * Taken once at class load; the first static block iterates it, while the second block calls
	 * getVaadinComponents() again.
	 */
	private static final TreeSet<VComponentDescriptor<?>> DESCRIPTORS = VaadinComponents.getVaadinComponents();

	/**
	 * Values are always {String prefix, Boolean highlight, Boolean exposed}; the getters read them
	 * by index 0, 1 and 2, so that order must not change.
	 */
	private static Map<String, Object[]> DEFAULT_CONFS = new OConcurrentHashMap<String, Object[]>();
	/**
	 * Descriptors whose component type is an EnhancedComponent get no entry and so fall through to
	 * the defaults in the getters.
	 */
	static
	{
		for (VComponentDescriptor DESCRIPTOR : DESCRIPTORS)
		{
			Class VCOMP;
			if (!EnhancedComponent.class.isAssignableFrom(VCOMP = DESCRIPTOR.getComponentType()))
			{
				boolean isContainer = ComponentContainer.class.isAssignableFrom(VCOMP);
				// The default prefix is the simple class name plus '#'; the first matching branch
				// below replaces it, so subclasses are tested before their bases (Accordion before
				// TabSheet, TreeTable before Table).
				String prefix = VCOMP.getSimpleName() + "#";
				if (AbsoluteLayout.class.isAssignableFrom(VCOMP))
				{
					prefix = "absolute#";
				}
				else if (Accordion.class.isAssignableFrom(VCOMP))
				{
					prefix = "Accordion#";
				}
				else if (VerticalLayout.class.isAssignableFrom(VCOMP))
				{
					prefix = "VL#";
				}
				else if (Navigator.EmptyView.class.isAssignableFrom(VCOMP))
				{
					prefix = "EMPTY#";
				}
				else if (HorizontalLayout.class.isAssignableFrom(VCOMP))
				{
					prefix = "HL#";
				}
				else if (FormLayout.class.isAssignableFrom(VCOMP))
				{
					prefix = "FormLayout#";
				}
				else if (CssLayout.class.isAssignableFrom(VCOMP))
				{
					prefix = "CSS#";
				}
				else if (MenuBar.class.isAssignableFrom(VCOMP))
				{
					prefix = "Menu#";
				}
				else if (TabSheet.class.isAssignableFrom(VCOMP))
				{
					prefix = "Tabs#";
				}
				else if (TreeTable.class.isAssignableFrom(VCOMP))
				{
					prefix = "TreeTable#";
				}
				else if (Tree.class.isAssignableFrom(VCOMP))
				{
					prefix = "Tree#";
				}
				else if (Table.class.isAssignableFrom(VCOMP))
				{
					prefix = "Table#";
				}
				else if (Field.class.isAssignableFrom(VCOMP))
				{
					prefix = VCOMP.getSimpleName() + "#";
				}
				// Example: a VerticalLayout type is a container, so it gets prefix 'VL#',
				// highlight true and exposed false; a Label matches no branch and gets 'Label#',
				// highlight false and exposed false.
				boolean highlight = isContainer || Panel.class.isAssignableFrom(VCOMP) || TabSheet.class.isAssignableFrom(VCOMP);
				boolean exposed = !ComponentContainer.class.isAssignableFrom(VCOMP) && !Label.class.isAssignableFrom(VCOMP);

				// Keyed by the descriptor's own class name rather than the component type, so two
				// descriptors for one component type get separate entries.
				DEFAULT_CONFS.put(DESCRIPTOR.getClass().getName(), new Object[]
				{ prefix, highlight, exposed });
			}
		}
	}

	/**
	 * Returns the shared map itself, not a copy; when load is true the configuration's
	 * loadDesignerVaadinComponents() is called first.
	 */
	public static Map<String, Object[]> getDefaultConfs(boolean load)
	{
		if (load)
		{
			JaVaDeConfiguration.INSTANCE.loadDesignerVaadinComponents();
		}
		return DEFAULT_CONFS;
	}

	private static boolean contains(VComponentDescriptor descriptor)
	{
		return DEFAULT_CONFS.containsKey(descriptor.getClass().getName());
	}

	public static String getPrefix(MComponent component)
	{
		return getPrefix(component.getDescriptor());
	}

	/**
	 * Descriptors without an entry, such as EnhancedComponent types, fall back to the same
	 * simple-name-plus-'#' rule the static block uses by default.
	 */
	public static String getPrefix(VComponentDescriptor descriptor)
	{
		if (contains(descriptor))
		{
			return (String) DEFAULT_CONFS.get(descriptor.getClass().getName())[0];
		}

		return descriptor.getComponentType().getSimpleName() + "#";
	}

	public static boolean isHighlighted(MComponent component)
	{
		return isHighlighted(component.getDescriptor());
	}

	/**
	 * Unlisted descriptors are never highlighted.
	 */
	public static boolean isHighlighted(VComponentDescriptor descriptor)
	{
		if (contains(descriptor))
		{
			return (boolean) DEFAULT_CONFS.get(descriptor.getClass().getName())[1];
		}

		return false;
	}

	public static boolean isExposed(MComponent component)
	{
		return isExposed(component.getDescriptor());
	}

	/**
	 * Unlisted descriptors count as exposed, the opposite default to isHighlighted.
	 */
	public static boolean isExposed(VComponentDescriptor descriptor)
	{
		if (contains(descriptor))
		{
			return (boolean) DEFAULT_CONFS.get(descriptor.getClass().getName())[2];
		}

		return true;
	}

	private static final Set<Class<?>> DescriptorTypes = new HashSet<Class<?>>();

	/**
	 * Per-descriptor view of the component type's class chain, used to build refactoring
	 * candidates in the static block below.
	 */
	private final static class DescriptorHierarchy
	{
		private final VComponentDescriptor<?> descriptor;
		private final Class<?> type;
		/**
		 * Strict superclasses of the type, excluding the type itself and Object.
		 */
		private final Set<Class<?>> superclasses = Collections.synchronizedSet(new HashSet<Class<?>>());
		private final Set<Class<?>> subclasses = Collections.synchronizedSet(new HashSet<Class<?>>());
		/**
		 * Descriptors of other types sharing at least one specific base class with this one; the
		 * pair loop adds both directions at once, so the relation is symmetric.
		 */
		private final Set<VComponentDescriptor<?>> supertypes = Collections.synchronizedSet(new HashSet<VComponentDescriptor<?>>());

		DescriptorHierarchy(VComponentDescriptor<?> descriptor)
		{
			this.type = descriptor.getComponentType();
			this.descriptor = descriptor;
			fillSuperclasses(this.type.getSuperclass());
		}

		/**
		 * Walks getSuperclass() recursively; for C extends B extends A extends Object, starting
		 * from B it records {B, A}.
		 */
		private void fillSuperclasses(Class<?> klass)
		{
			if (klass != null && !klass.equals(Object.class))
			{
				superclasses.add(klass);
				fillSuperclasses(klass.getSuperclass());
			}
		}

		public VComponentDescriptor<?> getDescriptor()
		{
			return descriptor;
		}

		public Class<?> getType()
		{
			return type;
		}

		public Set<Class<?>> getSuperclasses()
		{
			return superclasses;
		}

		public Set<Class<?>> getSubclasses()
		{
			return subclasses;
		}

		public Set<VComponentDescriptor<?>> getSupertypes()
		{
			return supertypes;
		}

		/**
		 * Equality and hash depend only on the descriptor, which lets the pair loop skip comparing
		 * a hierarchy with itself.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((descriptor == null) ? 0 : descriptor.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			DescriptorHierarchy other = (DescriptorHierarchy) obj;
			if (descriptor == null)
			{
				if (other.descriptor != null)
					return false;
			}
			else if (!descriptor.equals(other.descriptor))
				return false;
			return true;
		}

	}

	/**
	 * Keyed by descriptor class name; after the static block the VPanel key points to the same
	 * object as the VVerticalLayout key.
	 */
	private static final ConcurrentMap<String, DescriptorHierarchy> DescriptorHierarchies = new OConcurrentHashMap<String, DescriptorHierarchy>();

	/**
	 * The descriptor must have a hierarchy entry (not standalone), otherwise get returns null and
	 * this throws NullPointerException; supertypes are copied so sorting leaves the shared set
	 * untouched, and the result is ordered by component simple name.
	 */
	public static Collection<VComponentDescriptor<?>> getRefactorableDescriptors(VComponentDescriptor<?> descriptor)
	{
		List<VComponentDescriptor<?>> list = new ArrayList<VComponentDescriptor<?>>(DescriptorHierarchies.get(descriptor.getClass().getName()).getSupertypes());
		Collections.sort(list, new Comparator<VComponentDescriptor<?>>()
		{
			@Override
			public int compare(VComponentDescriptor<?> o1, VComponentDescriptor<?> o2)
			{
				return o1.getComponentType().getSimpleName().compareTo(o2.getComponentType().getSimpleName());
			}
		});

		return list;
	}

	/**
	 * Must stay after the DescriptorHierarchies and DescriptorTypes declarations, since static
	 * initializers run in textual order.
	 */
	static
	{
		logger.debug("initializing DescriptorHierarchies...");

		for (VComponentDescriptor<?> descriptor : VaadinComponents.getVaadinComponents())
		{
			// Standalone component types are left out entirely, so they never get refactoring
			// candidates.
			if (!MComponentDecorator.isStandalone(descriptor.getComponentType()))
			{
				DescriptorHierarchies.put(descriptor.getClass().getName(),
						new DescriptorHierarchy(descriptor));
				DescriptorTypes.add(descriptor.getComponentType());
			}
		}

		// Compares every ordered pair of distinct hierarchies, n*(n-1) checks; each unordered pair
		// is visited twice, which the sets absorb.
		for (String d1 : DescriptorHierarchies.keySet())
		{
			DescriptorHierarchy h1 = DescriptorHierarchies.get(d1);
			for (String d2 : DescriptorHierarchies.keySet())
			{
				DescriptorHierarchy h2 = DescriptorHierarchies.get(d2);
				if (!h1.equals(h2))
				{
					// Records h1's type as a subclass of h2 when h2's type is a supertype of it.
					if (h2.getType().isAssignableFrom(h1.getType()))
					{
						h2.getSubclasses().add(h1.getType());
					}

					// Intersects the two strict superclass sets and drops the generic component
					// bases and the table and tree classes, so sharing only those does not link
					// two types; two layouts both extending AbstractOrderedLayout would still
					// share it and become mutual candidates.
					Set<Class<?>> set = new HashSet<Class<?>>(h1.getSuperclasses());
					set.retainAll(h2.getSuperclasses());
					set.remove(Component.class);
					set.remove(AbstractComponent.class);
					set.remove(AbstractClientConnector.class);
					set.remove(Table.class);
					set.remove(Tree.class);
					set.remove(TreeTable.class);

					if (!set.isEmpty())
					{
						h1.getSupertypes().add(h2.getDescriptor());
						h2.getSupertypes().add(h1.getDescriptor());
					}
				}
			}
		}

		// panels share the hierarchy of vertical layouts
		DescriptorHierarchies.put(VPanel.class.getName(),
				DescriptorHierarchies.get(VVerticalLayout.class.getName()));

		// Debug output only; after the alias the vertical layout hierarchy is printed once per
		// key.
		for (String d : DescriptorHierarchies.keySet())
		{
			DescriptorHierarchy h = DescriptorHierarchies.get(d);
			logger.debug(h.getType().getSimpleName()
					+ " supertypes: " + Arrays.asList(h.getSupertypes()));
		}
	}

}
