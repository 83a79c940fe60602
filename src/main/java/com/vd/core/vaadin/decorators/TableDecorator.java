/*
 * Edits, stores and applies the column definitions of a designed Table. Columns are loaded from
 * storage sorted by index and edited in an in-memory list by the form. Each add, update or remove
 * saves the whole list by delete-then-insert, redefines the table's container properties, refills
 * the form's list and refreshes the preview. setColumnCount is the hook that applies the stored
 * columns on load, generateCode emits the same definitions, and prepareClone snapshots the columns
 * that saveExternalData later writes under this decorator's current table id.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MCodeBlock;
import com.cc.jcg.MField;
import com.mongodb.BasicDBObject;
import com.vaadin.data.Property;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VClonableDecorator;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.persistence.MStorage;
import com.vd.persistence.MStoredField;
import com.vd.runtime.components.ETable;
import com.vd.runtime.tools.ENotifications;
import com.vd.runtime.tools.ETables;
import com.vd.runtime.tools.HashFactory;
import com.vd.runtime.tools.tables.TableColDef;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * The Table columns editor. Each column is one document of the "TableDecoratorColumns" collection,
 * carrying tableId = MD5("TableDecorator", Table or ETable class name, stored id). The columns are
 * defined as container properties on the previewed table and in the generated code.
 */
public final class TableDecorator extends VComponentDecoratorBase<Table> implements VClonableDecorator {

    private static final String COLLECTION = "TableDecoratorColumns";

    /**
     * The choices the Type box always offers; a stored column of another type is added to the box
     * when the form is built.
     */
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, Integer.class, Long.class,
            Double.class, BigDecimal.class, Boolean.class, Date.class);

    /**
     * Carries the columns from prepareClone to saveExternalData.
     */
    private List<Column> clonedColumns;

    public TableDecorator(Table component) {
        super(70, component);
    }

    @Override
    public String getTitle() {
        // Not "Table": that is the title of the specific VTableDecorator.
        return "Table Columns";
    }

    @Override
    public Class<?> getTypeIdentificator() {
        return Table.class;
    }

    /**
     * TreeTable shares the Table variant: the readers of the collection know only these two.
     */
    private String getTableId() {
        // Any subclass of ETable also takes the ETable variant.
        final Class<?> type = component instanceof ETable ? ETable.class : Table.class;
        // The id depends on getStoredId, so the columns belong to this component's stored id;
        // under a different stored id, no columns are found.
        return HashFactory.MD5("TableDecorator", type.getName(), getStoredId());
    }

    @MStoredField
    public Integer getColumnCount() {
        // Queries storage on each call.
        return loadColumns().size();
    }

    /**
     * The argument is not used. Called when the decorator is loaded, this defines the stored columns
     * on the table.
     */
    public void setColumnCount(Integer unrelevant) {
        // Rebuilds the container properties from storage, whatever value is passed in.
        applyColumns(loadColumns());
    }

    private List<Column> loadColumns() {
        final List<Column> columns = new ArrayList<Column>();
        // Matches every document of this table; with none, an empty list is returned.
        for (BasicDBObject o : MStorage.findByCriteria(COLLECTION, new BasicDBObject("tableId", getTableId()))) {
            columns.add(new Column(o));
        }
        // Sorting by index, then property id, makes the stored order the display order.
        Collections.sort(columns);
        return columns;
    }

    /**
     * Replaces all stored columns of this table. Indices are renumbered in list order.
     */
    private void saveColumns(List<Column> columns) {
        final String tableId = getTableId();
        // Deleting first makes removed columns disappear. Renumbering then closes gaps: columns
        // stored with indices 0 and 2 are saved as 0 and 1.
        MStorage.delete(COLLECTION, new BasicDBObject("tableId", tableId));
        for (int i = 0; i < columns.size(); i++) {
            columns.get(i).index = i;
            MStorage.save(COLLECTION, columns.get(i).toDBObject(tableId));
        }
    }

    /**
     * Replaces the container properties of the table by the columns.
     */
    private void applyColumns(List<Column> columns) {
        // The ids are copied, since removing properties while iterating the live id collection
        // would change it.
        for (Object propertyId : new ArrayList<Object>(component.getContainerPropertyIds())) {
            // A negative ratio clears it; defineContainerProperties sets only non-negative ones.
            component.setColumnExpandRatio(propertyId, -1);
            component.removeContainerProperty(propertyId);
        }
        // A TreeSet, so a def that compares equal to one already present is dropped.
        final TreeSet<TableColDef> tcds = new TreeSet<TableColDef>();
        for (Column c : columns) {
            tcds.add(new TableColDef(c.index, c.propertyId, c.header, c.type, c.align, c.expandRatio));
        }
        ETables.defineContainerProperties(component, tcds);
    }

    @Override
    protected void _addFormComponents(VerticalLayout form, final DesignerCallbacks events) {
        // The working copy that both button listeners edit and that changed() persists; the form
        // reads storage only once.
        final List<Column> columns = loadColumns();

        final Table list = new Table("Columns");
        list.addContainerProperty("propertyId", String.class, null);
        list.addContainerProperty("header", String.class, null);
        list.addContainerProperty("type", String.class, null);
        list.addContainerProperty("align", String.class, null);
        list.addContainerProperty("expandRatio", Float.class, null);
        list.setColumnHeaders("Property Id", "Header", "Type", "Align", "Ratio");
        list.setSelectable(true);
        list.setImmediate(true);
        list.setWidth("100%");
        fill(list, columns);

        final TextField propertyId = new TextField("Property Id");
        final TextField header = new TextField("Header");
        final ComboBox type = new ComboBox("Type");
        for (Class<?> t : TYPES) {
            type.addItem(t);
            type.setItemCaption(t, t.getSimpleName());
        }
        // Adds each stored type missing from TYPES, so the selection listener can select it with
        // setValue(c.type).
        for (Column c : columns) {
            if (!type.containsId(c.type)) {
                type.addItem(c.type);
                type.setItemCaption(c.type, c.type.getSimpleName());
            }
        }
        // With null selection off and a preset value, the casts in the save listener receive a
        // type and an alignment.
        type.setNullSelectionAllowed(false);
        type.setValue(String.class);
        final ComboBox align = new ComboBox("Alignment", Arrays.asList(Table.Align.values()));
        align.setNullSelectionAllowed(false);
        align.setValue(Table.Align.LEFT);
        final TextField expandRatio = new TextField("Expand Ratio (-1 = none)");
        expandRatio.setValue("-1");

        // Row item ids are property ids, so list.getValue() is the selected property id. On
        // deselection it is null, find returns null, and the editors keep their values.
        list.addValueChangeListener(new Property.ValueChangeListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void valueChange(Property.ValueChangeEvent event) {
                final Column c = find(columns, (String) list.getValue());
                if (c != null) {
                    propertyId.setValue(c.propertyId);
                    header.setValue(c.header);
                    type.setValue(c.type);
                    align.setValue(c.align);
                    expandRatio.setValue(String.valueOf(c.expandRatio));
                }
            }
        });

        // Adds a column, or updates the one with the same property id.
        final Button save = new Button("Add / Update", new Button.ClickListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void buttonClick(Button.ClickEvent event) {
                // A null value counts as "", which isJavaIdentifier rejects.
                final String pid = propertyId.getValue() == null ? "" : propertyId.getValue().trim();
                if (!isJavaIdentifier(pid)) {
                    ENotifications.warning("invalid property id '" + pid + "'");
                    return;
                }
                final String ratio = expandRatio.getValue() == null ? "" : expandRatio.getValue().trim();
                final float r;
                try {
                    // An empty ratio means -1; text such as "abc" shows a warning and nothing is
                    // saved.
                    r = ratio.isEmpty() ? -1F : Float.parseFloat(ratio);
                } catch (NumberFormatException e) {
                    ENotifications.warning("invalid expand ratio '" + ratio + "'");
                    return;
                }
                // An existing property id is updated in place and keeps its position. A new one is
                // appended and receives its index from its list position when saved.
                Column c = find(columns, pid);
                if (c == null) {
                    c = new Column();
                    c.propertyId = pid;
                    columns.add(c);
                }
                final String h = header.getValue() == null ? "" : header.getValue().trim();
                // A blank header defaults to the property id.
                c.header = h.isEmpty() ? pid : h;
                c.type = (Class<?>) type.getValue();
                c.align = (Table.Align) align.getValue();
                // Float.parseFloat accepts "NaN" and "Infinity", so those are turned into -1 here.
                c.expandRatio = Float.isNaN(r) || Float.isInfinite(r) ? -1F : r;
                changed(columns, list, events);
            }
        });

        final Button remove = new Button("Remove", new Button.ClickListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void buttonClick(Button.ClickEvent event) {
                // Removes by the property id in the text field, not by the selected row.
                final Column c = find(columns, propertyId.getValue() == null ? null : propertyId.getValue().trim());
                if (c != null) {
                    columns.remove(c);
                    changed(columns, list, events);
                }
            }
        });

        form.addComponent(list);
        form.addComponent(propertyId);
        form.addComponent(header);
        form.addComponent(type);
        form.addComponent(align);
        form.addComponent(expandRatio);
        form.addComponent(new HorizontalLayout(save, remove));
    }

    private void changed(List<Column> columns, Table list, DesignerCallbacks events) {
        // The order matters: saving renumbers the indices, which applyColumns then uses for the
        // table and fill shows.
        saveColumns(columns);
        applyColumns(columns);
        fill(list, columns);
        events.refreshPreviewComponents();
    }

    private static void fill(Table list, List<Column> columns) {
        list.removeAllItems();
        for (Column c : columns) {
            // The property id is the item id; ids stay unique because saving an existing id
            // updates its column instead of adding one.
            list.addItem(new Object[] { c.propertyId, c.header, c.type.getSimpleName(), c.align.name(), c.expandRatio }, c.propertyId);
        }
        // The page length follows the row count.
        list.setPageLength(columns.size());
    }

    private static Column find(List<Column> columns, String propertyId) {
        for (Column c : columns) {
            // A null argument matches nothing, so the method returns null.
            if (c.propertyId.equals(propertyId)) {
                return c;
            }
        }
        return null;
    }

    /**
     * The first character must be able to start an identifier and every character must be able to
     * continue one. For example, "1a" and "a-b" are rejected, while "price" passes.
     */
    private static boolean isJavaIdentifier(String s) {
        if (s.isEmpty() || !Character.isJavaIdentifierStart(s.charAt(0))) {
            return false;
        }
        for (char ch : s.toCharArray()) {
            if (!Character.isJavaIdentifierPart(ch)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The columns are defined once, when the generated component is constructed, e.g.
     * tcds.add(new TableColDef(0, "price", "Price", BigDecimal.class, Align.RIGHT, -1.0F)).
     */
    @Override
    public void generateCode(MBundle bundle, MField field, StringBuffer code) {
        final List<Column> columns = loadColumns();
        // A table without columns adds nothing to the generated code.
        if (columns.isEmpty()) {
            return;
        }
        // Each class the emitted lines name is imported into the generated class.
        final MClass owner = (MClass) field.getOwner();
        owner.addExtraImport(TreeSet.class);
        owner.addExtraImport(TableColDef.class);
        owner.addExtraImport(ETables.class);
        owner.addExtraImport(Table.Align.class);

        code.append("if (constructor) {\n");
        code.append(MCodeBlock.tabs(1) + "TreeSet<TableColDef> tcds = new TreeSet<TableColDef>();\n");
        for (Column c : columns) {
            // The column's own type is imported too, since the line below uses its simple name.
            owner.addExtraImport(c.type);
            // The property id is written unescaped; the save listener only accepts Java
            // identifiers. The ratio prints as a float literal, e.g. -1.0F.
            code.append(MCodeBlock.tabs(1) + "tcds.add(new TableColDef(" + c.index + ", \"" + c.propertyId + "\", \""
                    + escape(c.header) + "\", " + c.type.getSimpleName() + ".class, Align."
                    + c.align.name() + ", " + c.expandRatio + "F));\n");
        }
        code.append(MCodeBlock.tabs(1) + "ETables.defineContainerProperties(" + field.getName() + ", tcds);\n");
        code.append("}\n");
    }

    @Override
    public void prepareClone() {
        // The columns are read here, while the table id still finds them.
        clonedColumns = loadColumns();
    }

    @Override
    public void saveExternalData() {
        // Without a prior prepareClone, nothing is written.
        if (clonedColumns != null) {
            saveColumns(clonedColumns);
        }
    }

    /**
     * One stored column, ordered by index, then property id.
     */
    private static final class Column implements Comparable<Column> {
        /**
         * A Column created with the no-argument constructor starts as a left-aligned String column
         * with ratio -1; the save listener then overwrites these defaults.
         */
        private int index;
        private String propertyId;
        private String header;
        private Class<?> type = String.class;
        private Table.Align align = Table.Align.LEFT;
        private float expandRatio = -1F;

        private Column() {
        }

        private Column(BasicDBObject o) {
            // A missing index gives 0, and a missing header falls back to the property id.
            index = o.getInt("index", 0);
            propertyId = o.getString("propertyId");
            header = o.getString("header", propertyId);
            try {
                // An unknown class name prints the stack trace and leaves the type as String.
                type = Class.forName(o.getString("type"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // A missing alignment keeps LEFT; expandRatio is read only when stored as a number,
            // otherwise -1 remains.
            if (o.getString("align") != null) {
                align = Table.Align.valueOf(o.getString("align"));
            }
            if (o.get("expandRatio") instanceof Number) {
                expandRatio = ((Number) o.get("expandRatio")).floatValue();
            }
        }

        private BasicDBObject toDBObject(String tableId) {
            // The _id combines the table id and the property id, so each table stores at most one
            // document per property. The ratio is stored as a double.
            return new BasicDBObject("_id", HashFactory.MD5(tableId, propertyId))
                    .append("tableId", tableId)
                    .append("index", index)
                    .append("propertyId", propertyId)
                    .append("header", header)
                    .append("type", type.getName())
                    .append("align", align.name())
                    .append("expandRatio", (double) expandRatio);
        }

        @Override
        public int compareTo(Column o) {
            // Ties on index are broken by property id.
            return index != o.index ? Integer.compare(index, o.index) : propertyId.compareTo(o.propertyId);
        }
    }
}
