/*
 * Turns a live Vaadin component tree into a saved prototype model for a project. The constructor
 * accepts only a root whose class matches one of the VaadinComponents descriptors. call() wraps
 * the root in a prototype MComponent and walks container children depth-first, building child
 * models with ids counted from 1. It then stores the highest id on the root and saves the
 * prototype, followed by the project that now lists it.
 */
package com.vd.generator;

import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vd.core.model.MComponent;
import com.vd.core.model.MProject;
import com.vd.core.vaadin.VComponentDescriptor;
import com.vd.gen.VaadinComponents;
import com.vd.persistence.MStorage;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public class ComponentImporterSE implements Callable<Void> {
	
	public static MProject loadProject(String name) {
		return MStorage.loadProject(name); 
	}
	
	private final MProject project;
	private final Component root;
	private final String name;
	/**
	 * Counter for child ids, shared by every traverse step of one call.
	 */
	private final AtomicInteger id;
	
	public ComponentImporterSE(MProject project, Component root, String name) {
		this.project = project;
		this.root = root;
		this.name = name;
		id = new AtomicInteger();
		for(VComponentDescriptor<?> vc : VaadinComponents.getVaadinComponents()) {
			if (vc.getComponentType().isAssignableFrom(root.getClass())) {
				return;						
			}
		}
		throw new RuntimeException("invalid Vaadin type " + root.getClass());
	}

	@Override
	public synchronized Void call() throws Exception {
		// Reset so each call numbers its children from 1 again; synchronized keeps concurrent
		// calls from sharing the counter.
		id.set(0);
		MComponent rootComponent = new MComponent();
		
		rootComponent.setName(name);
		rootComponent.setProject(project);
		rootComponent.setPrototype(true);
		rootComponent.setVaadinComponent(root);
		
		// The first descriptor in list order that accepts the root's class wins; the constructor
		// guarantees that one exists.
		for(VComponentDescriptor<?> vc : VaadinComponents.getVaadinComponents()) {
			if (vc.getComponentType().isAssignableFrom(root.getClass())) {
				rootComponent.setDescriptor(vc);
				break;						
			}
		}
		
		traverse(rootComponent);
		// Components the designer adds later draw their ids from here, after the imported ones.
		rootComponent.getMaxId().set(id.get());
		
 		rootComponent.getStorer().save();
 		
 		project.getPrototypes().add(rootComponent);
 		project.getStorer().save();
		return null;
	}

	
	private void traverse(final MComponent rootComponent) {
		
		final Component vaadinComponent = rootComponent.getVaadinComponent();

		if (vaadinComponent instanceof ComponentContainer) {
			ComponentContainer cc = (ComponentContainer) vaadinComponent;
			
			Iterator<Component> i = cc.iterator();
			
			while(i.hasNext()) {
				Component childVaadinComponent = i.next();
				// A child whose class matches no descriptor gets no model, and its own children
				// are never visited.
				for(VComponentDescriptor<?> vc : VaadinComponents.getVaadinComponents()) {
					if (vc.getComponentType().isAssignableFrom(childVaadinComponent.getClass())) {
						
						// Ids follow depth-first pre-order: a child gets its id before any of its
						// descendants.
						final int nid = id.incrementAndGet();
						
						final MComponent mComponent = new MComponent();
						mComponent.setId(nid);
						mComponent.setName(getComponentName(childVaadinComponent, nid));
						mComponent.setProject(project);
						mComponent.setPrototype(false);
						mComponent.setVaadinComponent(childVaadinComponent);
						mComponent.setDescriptor(vc);
						
						rootComponent.addChild(mComponent);
						
						traverse(mComponent);
						break;
					}
				}
			}
			
		}
	}


	protected String getComponentName(Component component, int nid) {
		String si = String.valueOf(nid);
		// Pads to three digits, so id 7 gives "007", 42 gives "042", and 1234 stays "1234".
		if (si.length() == 1) si = "00" + si; else if (si.length() == 2) si = "0" + si;
		return component.getClass().getSimpleName() + "" + si;
	}
	
}
