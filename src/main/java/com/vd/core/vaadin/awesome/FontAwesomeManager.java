/*
 * Looks up, searches and applies Vaadin FontAwesome icons through the single shared INSTANCE; the
 * private constructor prevents any other instance. get resolves an exact constant name, find scans
 * every constant for a name match, and decorate puts an icon on a component. The class keeps no
 * state, so calls need no order.
 */
package com.vd.core.vaadin.awesome;

import com.vaadin.server.FontAwesome;
import com.vaadin.ui.Component;

import java.util.LinkedList;
import java.util.List;

public final class FontAwesomeManager{

	//----------------------------------------------------------------------------------------------------------------------

	public static final FontAwesomeManager INSTANCE = new FontAwesomeManager();
	 
	//----------------------------------------------------------------------------------------------------------------------
	
	public FontAwesome get(String name){
		// Any exception from valueOf ends in a null return, so an unknown name or a null name
		// gives null. Matching is case-sensitive on the whole constant name.
		FontAwesome fa = null; 
		try{
			fa = FontAwesome.valueOf(name);
		}catch(Exception e){
			fa = null;
		}
		return fa;
	}
	
	//----------------------------------------------------------------------------------------------------------------------

	public List<FontAwesome> find(String filter){
		// A limit of 0 means every match is returned.
		return find(filter, 0); 
	}
	
	public List<FontAwesome> find(String filter, int maxResults){
		List<FontAwesome> list = new LinkedList<FontAwesome>();
		// A null or blank filter gives an empty list. Otherwise the filter is upper-cased, so
		// "arrow" matches every constant whose name contains ARROW, in enum order.
		if(filter != null && !filter.trim().isEmpty()){
			for(final FontAwesome fa : FontAwesome.values()){ 
				final String name = fa.name();
				if(name.contains(filter.toUpperCase())){
					list.add(fa);
					if(maxResults > 0){
						// With maxResults 3, the loop stops right after the third match, because
						// size 3 exceeds 2.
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

	public <C extends Component> C decorate(C component, FontAwesome fa){
		// If the component or the icon is null, the component is left unchanged. The component is
		// returned in every case so calls can be chained.
		if(component != null && fa != null){
			component.setIcon(fa);
		}
		return component;
	}
	 
	//----------------------------------------------------------------------------------------------------------------------

	private FontAwesomeManager(){
	}

	//----------------------------------------------------------------------------------------------------------------------

}
