/*
 * Offers the same lookup, search and decoration as the FontAwesome helper, but for the VaadinIcons
 * set, through the single shared INSTANCE. get turns an exact constant name into an icon, find
 * collects the constants whose names contain a filter, and decorate sets an icon on a component.
 * There is no state, so the methods may be called in any order.
 */
package com.vd.core.vaadin.awesome;

import com.vaadin.ui.Component;

import java.util.LinkedList;
import java.util.List;

import com.vaadin.icons.VaadinIcons;

public final class VaadinIconsManager{

	//----------------------------------------------------------------------------------------------------------------------

	public static final VaadinIconsManager INSTANCE = new VaadinIconsManager();
	
	//----------------------------------------------------------------------------------------------------------------------

	public VaadinIcons get(String name){
		VaadinIcons fa = null; 
		try{
			// Unknown or null names make valueOf throw. The catch turns that into null, so callers
			// test for null instead of handling exceptions.
			fa = VaadinIcons.valueOf(name);
		}catch(Exception e){
			fa = null;
		}
		return fa;
	}
	
	//----------------------------------------------------------------------------------------------------------------------

	public List<VaadinIcons> find(String filter){
		// Passing 0 as the limit returns every match.
		return find(filter, 0); 
	}
	
	public List<VaadinIcons> find(String filter, int maxResults){
		List<VaadinIcons> list = new LinkedList<VaadinIcons>();
		// A null or whitespace-only filter skips the scan and returns an empty list. The
		// upper-cased filter is matched as a substring of each constant name, in declaration
		// order.
		if(filter != null && !filter.trim().isEmpty()){
			for(final VaadinIcons fa : VaadinIcons.values()){ 
				final String name = fa.name();
				if(name.contains(filter.toUpperCase())){
					list.add(fa);
					if(maxResults > 0){
						// A positive maxResults stops the scan once the list holds that many
						// icons. For example, 1 returns only the first match.
						if(list.size() > (maxResults - 1)){
							break;
						}
					}
				}
			}
		}
		
		return list;
	}

	//----------------------------------------------------------------------------------------------------------------------

	public <C extends Component> C decorate(C component, VaadinIcons fa){
		// Nothing is set when either argument is null. The same component comes back so the call
		// can be chained.
		if(component != null && fa != null){
			component.setIcon(fa);
		}
		return component;
	}
	 
	//----------------------------------------------------------------------------------------------------------------------

	private VaadinIconsManager(){
	}
	
	//----------------------------------------------------------------------------------------------------------------------

}
