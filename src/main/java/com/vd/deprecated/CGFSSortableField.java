/*
 * Table column generator that turns each FSSortableField row into a link showing its sort number,
 * or "next" while the field is unsorted (-1). A click gives an unsorted field the next free id. On
 * a sorted field, shift-click raises the number by one and a plain click lowers it; each time
 * replaceSortIds is called with the target and current ids before the field takes the target. The
 * caption is then updated and the table repainted.
 */
package com.vd.deprecated;

import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Table;
import com.vd.fieldset.FSSortableField;
import com.vd.runtime.components.EButtonLink;
import com.vd.runtime.generators.AbstractColumnGenerator;

public class CGFSSortableField extends AbstractColumnGenerator {

    private static final long serialVersionUID = 1L;

    @Override
    public Component generateCell(final Table source, Object itemId, Object propertyId) {
        if (itemId instanceof FSSortableField) {
            final FSSortableField casted = (FSSortableField) itemId;
            final EButtonLink link = new EButtonLink(getCaption(casted));
            if (casted.getSortOrder() != -1) {
                link.setDescription("click shift UP, click DOWN");
            }
            link.addClickListener(new Button.ClickListener() {
                private static final long serialVersionUID = 1L;

                @Override
                public void buttonClick(Button.ClickEvent event) {
                    int sortOrderCurrent = casted.getSortOrder();

                    if (sortOrderCurrent == -1) {
                        casted.setSortOrder(casted.getNextSortId());
                    } else {
                        if (event.isShiftKey()) {
                            casted.replaceSortIds(sortOrderCurrent + 1, sortOrderCurrent);
                            casted.setSortOrder(sortOrderCurrent + 1);
                        } else {
                            // Lowering stops at 1: from 3 the target is 2, from 1 it stays 1.
                            int sortOrderNext = Math.max(1, sortOrderCurrent - 1);
                            casted.replaceSortIds(sortOrderNext, sortOrderCurrent);
                            casted.setSortOrder(sortOrderNext);
                        }
                    }

                    link.setCaption(getCaption(casted));
                    // Recursive repaint, since replaceSortIds may change other rows' numbers too.
                    source.markAsDirtyRecursive();
                }
            });

            return link;
        }
        return null;
    }

    private String getCaption(FSSortableField casted) {
        return casted.getSortOrder() == -1 ? "next" : String.valueOf(casted.getSortOrder());
    }
}
