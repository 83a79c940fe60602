/*
 * Checks that ETable.reset fills one item per row. Each column value comes from the row's getter,
 * from a TCD-annotated field where there is no getter, or is null where the row has neither.
 */
package com.vd.runtime.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.vd.runtime.tools.tables.TCD;

public class ETableTest {

    public static class Row implements ETableRow {
        private final String name;
        private final boolean active;
        /**
         * No getter exists for note; the TCD annotation is what lets reset read the field.
         */
        @TCD(sortId = 3)
        private final String note = "read from the field";

        Row(final String name, final boolean active) {
            this.name = name;
            this.active = active;
        }

        @Override
        public Object getItemId() {
            // Each row is its own item id, so getItem is called with the row object.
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
        // Row has neither a getter nor a field for this column.
        table.addContainerProperty("missing", String.class, null);
        table.addContainerProperty("note", String.class, null);
    }

    @Test
    public void resetFillsItemsFromGettersAndGetterlessTCDFields() {
        table.reset(Arrays.asList(a, b));
        assertEquals(Arrays.asList(a, b), table.getRows());
        // Item ids keep the order of the list given to reset.
        assertEquals(Arrays.asList(a, b), table.getItemIds());
        assertEquals("b", table.getItem(b).getItemProperty("name").getValue());
        assertEquals(Boolean.TRUE, table.getItem(a).getItemProperty("active").getValue());
        assertNull(table.getItem(a).getItemProperty("missing").getValue());
        assertEquals("read from the field", table.getItem(a).getItemProperty("note").getValue());
    }
}
