/*
 * Keeps the old class name usable by subclassing the runtime table column definition; each
 * constructor hands its arguments unchanged to the matching parent constructor and adds no state
 * or behavior.
 */
package com.vd.core.vaadin.decorators.extra;

import com.vaadin.ui.Table;
import com.vd.runtime.tools.tables.TCDRemoveds;

/**
 * @deprecated Replaced with {@link com.vd.runtime.tools.tables.TableColDef}
 */
@Deprecated
public class TableColDef extends com.vd.runtime.tools.tables.TableColDef {

	public TableColDef(int index, String propertyId, Class<?> type, Table.Align align, float expandRatio, TCDRemoveds flags) {
		super(index, propertyId, type, align, expandRatio, flags);
	}

	public TableColDef(int index, String propertyId, Class<?> type, Table.Align align, float expandRatio) {
		super(index, propertyId, type, align, expandRatio);
	}

	/**
	 * Only this overload takes an explicit column header string.
	 */
	public TableColDef(int index, String propertyId, String columnHeader, Class<?> type, Table.Align align, float expandRatio) {
		super(index, propertyId, columnHeader, type, align, expandRatio);
	}
}
