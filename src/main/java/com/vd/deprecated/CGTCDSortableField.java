/*
 * Table column generator for ordering TableColDef rows by index. The row equal to ntcd gets a
 * "reset" link, shown only while tableColDefs is non-empty, that sets every index back to -1.
 * Every other row gets a link showing its index, or "next" for -1. Clicking an unindexed row takes
 * the next free index. On an indexed row, shift-click moves it up and a plain click moves it down,
 * and the row's old index goes to whichever rows held the target, so the two swap.
 */
package com.vd.deprecated;

import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Table;
import com.vd.runtime.components.EButtonLink;
import com.vd.runtime.generators.AbstractColumnGenerator;
import com.vd.runtime.tools.tables.TableColDef;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class CGTCDSortableField extends AbstractColumnGenerator {

    private static final long serialVersionUID = 1L;

    /**
     * Row that is rendered as the reset control instead of an index link.
     */
    private final TableColDef ntcd;
    /**
     * Shared set whose elements' indices the click handlers read and rewrite in place.
     */
    private final TreeSet<TableColDef> tableColDefs;

    public CGTCDSortableField(TableColDef ntcd, TreeSet<TableColDef> tableColDefs) {
        this.ntcd = ntcd;
        this.tableColDefs = tableColDefs;
    }

    private boolean isAddRow(TableColDef itemId) {
        return ntcd.equals(itemId);
    }

    @Override
    public Component generateCell(final Table source, Object itemId, Object propertyId) {
        if (itemId instanceof TableColDef) {
            final TableColDef casted = (TableColDef) itemId;
            if (!isAddRow(casted)) {
                final EButtonLink link = new EButtonLink();
                if (casted.getIndex() == -1) {
                    link.setCaption("next");
                    link.setDescription("click to get the next index");
                } else {
                    link.setCaption(String.valueOf(casted.getIndex()));
                    link.setDescription("click shift UP, click DOWN");
                }
                link.addClickListener(new Button.ClickListener() {
                    private static final long serialVersionUID = 1L;

                    @Override
                    public void buttonClick(Button.ClickEvent event) {
                        int indexCurrent = casted.getIndex();

                        if (indexCurrent == -1) {
                            casted.setIndex(getNextSortId(tableColDefs));
                        } else {
                            if (event.isShiftKey()) {
                                // Example: A has 2 and B has 3; shift-clicking A sets B to 2, then
                                // A to 3.
                                replaceIndex(source, indexCurrent + 1, indexCurrent);
                                casted.setIndex(indexCurrent + 1);
                            } else {
                                // Clamped at 1, so a plain click on index 1 leaves every index as
                                // it is.
                                int indexNext = Math.max(1, indexCurrent - 1);
                                replaceIndex(source, indexNext, indexCurrent);
                                casted.setIndex(indexNext);
                            }
                        }

                        link.setCaption(String.valueOf(casted.getIndex()));
                        source.markAsDirtyRecursive();
                    }

                });

                return link;
            } else if (!tableColDefs.isEmpty()) {
                final EButtonLink link = new EButtonLink("reset");
                link.setDescription("reset index ids");
                link.addClickListener(new Button.ClickListener() {
                    private static final long serialVersionUID = 1L;

                    @Override
                    public void buttonClick(Button.ClickEvent event) {
                        for (TableColDef tcd : tableColDefs) {
                            tcd.setIndex(-1);
                        }
                        source.markAsDirtyRecursive();
                    }

                });

                return link;
            }
        }
        return null;
    }

    /**
     * Every definition holding indexOld gets indexNew; the clicked row is updated by the caller
     * afterwards.
     */
    private void replaceIndex(Table table, int indexOld, int indexNew) {
        for (TableColDef tcd : tableColDefs) {
            if (tcd.getIndex() == indexOld) {
                tcd.setIndex(indexNew);
            }
        }
    }

    // smallest unused index below the highest one, otherwise the index after the highest
    public static int getNextSortId(TreeSet<TableColDef> tableColDefs) {
        Set<Integer> ids = new HashSet<Integer>();
        int highest = -1;

        for (TableColDef tcd : tableColDefs) {
            ids.add(tcd.getIndex());

            if (tcd.getIndex() > highest) {
                highest = tcd.getIndex();
            }
        }

        // Indices of -1 sit in ids but are never tested, as the scan starts at 1.
        for (int i = 1; i < highest; i++) {
            if (!ids.contains(i)) {
                return i;
            }
        }

        // Example: indices {-1, 1, 3} give highest 3 and the scan returns 2; {1, 2} pass the scan
        // and give 3; an empty set or all -1 gives 1.
        return highest == -1 ? 1 : highest + 1;
    }
}
