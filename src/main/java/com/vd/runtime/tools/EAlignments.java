package com.vd.runtime.tools;

import com.vaadin.ui.Table;

import java.util.EnumMap;
import java.util.Map;

public final class EAlignments {

    private EAlignments() {
    }

    /**
     * Every Table.Align (LEFT, CENTER, RIGHT, in this order) with its caption ("Left", ...).
     */
    public static Map<Table.Align, String> getAllAlignsAsMap() {
        Map<Table.Align, String> map = new EnumMap<Table.Align, String>(Table.Align.class);
        for (Table.Align align : Table.Align.values()) {
            map.put(align, align.name().charAt(0) + align.name().substring(1).toLowerCase());
        }
        return map;
    }
}
