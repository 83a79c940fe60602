/*
 * Finds @Entity classes and groups them by Java package in a static map that every static getter
 * reads. startup, run as a @PostConstruct hook, does the scan. Until it runs, the map is empty, so
 * hasEntityTypes is false and the packages combo has no items.
 */
package com.vd.fieldset.fields;

import com.vaadin.ui.ComboBox;
import com.vd.runtime.OConcurrentHashMap;
import com.vd.tools.JaVaDeReflectionsTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.PostConstruct;
import javax.persistence.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntityTypesLoader {

	private static final Logger logger = LoggerFactory.getLogger(EntityTypesLoader.class.getName());

	/**
	 * Shared by all instances and static callers; each key maps to the entity classes found in
	 * that package.
	 */
	private static ConcurrentMap<Package, List<Class<?>>> ENTITY_TYPES = new OConcurrentHashMap<>();

	public static boolean hasEntityTypes() {
		return !ENTITY_TYPES.isEmpty();
	}

	public static Collection<Package> getEntityTypePackages() {
		return ENTITY_TYPES.keySet();
	}

	public static List<Class<?>> getEntityTypes(Package pckg) {
		// A null package gives an empty list.
		return pckg != null ? ENTITY_TYPES.get(pckg) : Collections.EMPTY_LIST;
	}

	public static ComboBox getPackagesComboBox() {
		ComboBox combo = new ComboBox();
		final AtomicBoolean isFirst = new AtomicBoolean(true);
		for (Package pckg : getEntityTypePackages()) {
			combo.addItem(pckg);
			combo.setItemCaption(pckg, pckg.getName());
			// getAndSet returns true only on the first pass, so only the first package is
			// preselected.
			if (isFirst.getAndSet(false)) {
				combo.setValue(pckg);
			}
		}
		// Choice is possible only with two or more packages. With one package it is preselected
		// and locked; with none the combo is empty and disabled.
		combo.setEnabled(combo.getItemIds().size() > 1);
		combo.setNullSelectionAllowed(false);
		return combo;
	}

	@PostConstruct
	public void startup() throws Exception {
		Collection<Class<?>> types = JaVaDeReflectionsTools.getTypesAnnotatedWith("", Entity.class);
		for (Class<?> type : types) {
			// putIfAbsent then get keeps one list per package, created by the first type found in
			// it.
			ENTITY_TYPES.putIfAbsent(type.getPackage(), new ArrayList<Class<?>>());
			ENTITY_TYPES.get(type.getPackage()).add(type);
			logger.info("@Entity - " + type.getName());
		}
	}
}
