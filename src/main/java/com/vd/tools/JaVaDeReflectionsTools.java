package com.vd.tools;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.reflections.Reflections;
import org.reflections.scanners.Scanner;

/**
 * Tools for scanning packages with reflections.
 */
public class JaVaDeReflectionsTools {

	private JaVaDeReflectionsTools() {
	}

	public static Collection<Class<?>> getSubTypesOf(Class<?> type, String pckg) {
		return getSubTypesOf(type, pckg, true);
	}

	/**
	 * Get all subclasses of a specific type, sorted by simple name.
	 * 
	 * @param abstracts
	 *            if true, also abstract class
	 */
	public static Collection<Class<?>> getSubTypesOf(Class<?> type, String pckg, boolean abstracts) {
		final Reflections reflections = new Reflections(pckg, new Scanner[0]);

		Set<Class<?>> types = new HashSet<Class<?>>(reflections.getSubTypesOf(type));
		// Copied so the removals below do not touch the set returned by Reflections.
		types = new HashSet<Class<?>>(types);

		if (!abstracts) {
			// Iterates over a snapshot, so removing from the set does not throw
			// ConcurrentModificationException.
			for (Class<?> t : new ArrayList<Class<?>>(types)) {
				boolean isAbstract = Modifier.isAbstract(t.getModifiers());
				if (isAbstract) {
					types.remove(t);
				}
			}
		}
		// The result is a new list the caller may change.
		return sortBySimpleName(types);
	}

	/**
	 * Get all types annotated with a specific annotation, sorted by simple name.
	 */
	public static Collection<Class<?>> getTypesAnnotatedWith(String pckg, Class<? extends Annotation> annotation) {
		final Reflections reflections = new Reflections(pckg, new Scanner[0]);

		Set<Class<?>> types = reflections.getTypesAnnotatedWith(annotation);
		return sortBySimpleName(types);
	}

	/**
	 * Sort by simple name.
	 */
	public static Collection<Class<?>> sortBySimpleName(Collection<Class<?>> types) {
		List<Class<?>> list = new ArrayList<Class<?>>(types);
		Collections.sort(list, new Comparator<Class<?>>() {
			@Override
			public int compare(Class<?> o1, Class<?> o2) {
				// Simple names are not unique; the sort is stable, so equal names keep the
				// unspecified order of the input set.
				return o1.getSimpleName().compareTo(o2.getSimpleName());
			}
		});
		return list;
	}

	/**
	 * Sort by full name.
	 */
	public static Collection<Class<?>> sortByName(Collection<Class<?>> types) {
		List<Class<?>> list = new ArrayList<Class<?>>(types);
		Collections.sort(list, new Comparator<Class<?>>() {
			@Override
			public int compare(Class<?> o1, Class<?> o2) {
				// Full names separate classes whose simple names are the same.
				return o1.getName().compareTo(o2.getName());
			}
		});
		return list;
	}
}
