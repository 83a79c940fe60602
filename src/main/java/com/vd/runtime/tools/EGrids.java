package com.vd.runtime.tools;

import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.ArrayList;
import java.util.List;

public final class EGrids {

    private EGrids() {
    }

    /**
     * Lays the grid's children out again, in their order, row by row over the current number of
     * columns, with as many rows as they need. Alignments and expand ratios are dropped.
     */
    public static void resetGridLayout(GridLayout grid) {
        List<Component> components = new ArrayList<Component>();
        for (Component component : grid) {
            components.add(component);
        }
        grid.removeAllComponents();
        grid.setRows(1);
        for (Component component : components) {
            grid.addComponent(component);
        }
    }
}
