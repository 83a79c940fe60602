/*
 * Checks how ETables turns a row class into ordered column definitions and how those define a
 * Vaadin Table's columns, then reads the definitions back from the Table.
 */
package com.vd.runtime.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

import com.vaadin.ui.Table;
import com.vd.runtime.generators.CGCheckBoxReadOnly;
import com.vd.runtime.tools.tables.TCD;
import com.vd.runtime.tools.tables.TCDExcluded;
import com.vd.runtime.tools.tables.TableColDef;

public class ETablesTest {

    static class Row {
        static int count;
        /**
         * Kept out of the column list by its annotation.
         */
        @TCDExcluded
        private Object group;
        @TCD(sortId = 2, columnHeader = "Full")
        private boolean full;
        @TCD(sortId = 0)
        private int sortOrder;
        @TCD(sortId = Integer.MAX_VALUE, columnHeader = "", ColumnGenerator = CGCheckBoxReadOnly.class)
        private boolean actions;

        @TCD(sortId = 1, columnHeader = "Name")
        public String getFullName() {
            return "";
        }

        /**
         * Has no TCD annotation and gets no column in the results.
         */
        public String getHidden() {
            return "";
        }
    }

    @Test
    public void columnsOfAnAnnotatedRowClass() {
        TreeSet<TableColDef> tcds = ETables.getTableColDefs(Row.class);
        List<String> ids = new ArrayList<String>();
        List<String> headers = new ArrayList<String>();
        for (TableColDef tcd : tcds) {
            ids.add(tcd.getPropertyId());
            headers.add(tcd.getColumnHeader());
        }
        // The order follows sortId (0, 1, 2, then Integer.MAX_VALUE), not the declaration order.
        assertEquals("[sortOrder, fullName, full, actions]", ids.toString());
        // Without a columnHeader, the header is built from the property name, so sortOrder gives
        // Sort Order; an explicit empty header stays empty.
        assertEquals("[Sort Order, Name, Full, ]", headers.toString());
        // The int field is reported with its boxed type.
        assertEquals(Integer.class, tcds.first().getType());
        assertEquals(CGCheckBoxReadOnly.class, tcds.last().getColumnGenerator());
        assertNull(tcds.first().getColumnGenerator());
    }

    @Test
    public void tableGetsTheColumnsInOrder() {
        Table table = new Table();
        ETables.defineContainerProperties(table, ETables.getTableColDefs(Row.class));
        // Visible columns keep the sortId order.
        assertArrayEquals(new Object[] {"sortOrder", "fullName", "full", "actions"}, table.getVisibleColumns());
        assertEquals("Name", table.getColumnHeader("fullName"));
        assertEquals(Boolean.class, table.getType("full"));
        assertTrue(table.getColumnGenerator("actions") instanceof CGCheckBoxReadOnly);
        List<String> back = new ArrayList<String>();
        // Reading back from the table must give the same ids, headers and types.
        for (TableColDef tcd : ETables.getTableColDefs(table)) {
            back.add(tcd.getPropertyId() + "/" + tcd.getColumnHeader() + "/" + tcd.getType().getSimpleName());
        }
        assertEquals("[sortOrder/Sort Order/Integer, fullName/Name/String, full/Full/Boolean, actions//Boolean]", back.toString());
    }
}
