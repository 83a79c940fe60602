/*
 * Maps each highlight color to a short code and builds style names from that code, e.g.
 * BLUE.getStyle(3) gives "hb-3".
 */
package com.vd.core.vaadin.decorators.extra;

public enum HighlightGradient {
	BLUE("hb"), GREEN("hg"), RED("hr");
	
	private final String code;
	private HighlightGradient(String code){
		this.code = code;
	}
	
	public String getStyle(int id){
		return code + "-" + id;		
	}
}
