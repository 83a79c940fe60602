package com.vd.runtime.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ETableTest {

    public static class Row implements ETableRow {
        private final String name;
        private final boolean active;

        Row(final String name, final boolean active) {
            this.name = name;
            this.active = active;
        }

        @Override
        public Object getItemId() {
            return this;
        }

        public String getName() {
            return name;
        }

        public boolean isActive() {
            return active;
        }
    }

    private final Row a = new Row("a", true);
    private final Row b = new Row("b", false);
    private ETable<Row> table;

    @Before
    public void setUp() {
        table = new ETable<Row>();
        table.addContainerProperty("name", String.class, null);
        table.addContainerProperty("active", Boolean.class, null);
        table.addContainerProperty("missing", String.class, null);
    }

    @Test
    public void resetFillsItemsFromGetters() {
        table.reset(Arrays.asList(a, b));
        assertEquals(Arrays.asList(a, b), table.getRows());
        assertEquals(Arrays.asList(a, b), table.getItemIds());
        assertEquals("b", table.getItem(b).getItemProperty("name").getValue());
        assertEquals(Boolean.TRUE, table.getItem(a).getItemProperty("active").getValue());
        assertNull(table.getItem(a).getItemProperty("missing").getValue());
    }

    @Test
    public void resetWithItsOwnRowsKeepsThem() {
        table.reset(Arrays.asList(a, b));
        table.reset(table.getRows());
        assertEquals(Arrays.asList(a, b), table.getRows());
        assertEquals(2, table.size());
    }

    @Test
    public void clearRemovesAllRows() {
        table.reset(Arrays.asList(a, b));
        table.setSelectable(true);
        table.setValue(a);
        table.clear();
        assertTrue(table.getRows().isEmpty());
        assertEquals(0, table.size());
        assertNull(table.getValue());
    }

    @Test
    public void removeRowRemovesOnlyThatRow() {
        table.reset(Arrays.asList(a, b));
        table.removeRow(a);
        assertEquals(Arrays.asList(b), table.getRows());
        assertEquals(Arrays.asList(b), table.getItemIds());
    }
}
