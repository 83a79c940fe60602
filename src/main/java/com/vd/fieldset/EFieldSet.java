/*
 * Vaadin layout that owns a field set: a named configuration plus fields, forms and tables, each
 * kept in a synchronized TreeSet and edited through four tabs built once in the constructor.
 * Removing a field first strips it from every form and table, then refreshes all tabs. A form can
 * be created linked to a table and the reverse, and the new one is selected in its tab. The
 * getters hand out freshly sorted read-only copies. For export, the layout wraps itself in an
 * EFieldSetDecorator for a new generator and returns fixed switches.
 */
package com.vd.fieldset;

import com.vaadin.data.Validator;
import com.vaadin.ui.Component;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.vaadin.decorators.EFieldSetDecorator;
import com.vd.deprecated.StandaloneComponent;
import com.vd.deprecated.StandaloneExportConf;
import com.vd.deprecated.StandaloneGenerator;
import com.vd.fieldset.conf.FSConfigurationEditor;
import com.vd.fieldset.fields.FSFieldsConf;
import com.vd.fieldset.forms.FSFormsConf;
import com.vd.fieldset.impl.FSConf;
import com.vd.fieldset.impl.FSFieldImpl;
import com.vd.fieldset.impl.FSFormImpl;
import com.vd.fieldset.impl.FSFormLinkedImpl;
import com.vd.fieldset.impl.FSTableImpl;
import com.vd.fieldset.impl.FSTableLinkedImpl;
import com.vd.fieldset.tables.FSTablesConf;
import com.vd.runtime.components.EVerticalLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.TreeSet;

public final class EFieldSet extends VerticalLayout implements StandaloneComponent {

    private static final long serialVersionUID = 1L;

    /**
     * Created with this set; holds the set's name, which getName and setName pass through to.
     */
    private final FSConf configuration;
    private final Collection<FSField> fields;
    private final Collection<FSForm> forms;
    private final Collection<FSTable> tables;

    /**
     * Root of the tab UI, built once by getConfComponent.
     */
    private Component component;
    /**
     * Tab contents are assigned only in initComponent; refresh, select and remove use them, which
     * works because the constructor builds the UI.
     */
    private FSFieldsConf ConfFieldsComponent;
    private FSConfigurationEditor ConfigurationComponent;
    private FSFormsConf ConfFormsComponent;
    private FSTablesConf ConfTablesComponent;

    private TabSheet tabs;

    public EFieldSet() {
        configuration = new FSConf(this);
        setSizeFull();
        // TreeSets compare with compareTo, so every element must be comparable.
        fields = Collections.synchronizedSet(new TreeSet<FSField>());
        forms = Collections.synchronizedSet(new TreeSet<FSForm>());
        tables = Collections.synchronizedSet(new TreeSet<FSTable>());
        // Building the UI here means the tab fields are set before any other method can run.
        addComponent(getConfComponent());
    }

    public final FSConf getConfiguration() {
        return configuration;
    }

    public void refresh() {
        ConfFieldsComponent.refresh();
        ConfFormsComponent.refresh();
        ConfTablesComponent.refresh();
    }

    /**
     * True as soon as any form or table reports itself linked; false when there are none.
     */
    public final synchronized boolean hasLinkedComponents() {
        for (FSForm form : forms) {
            if (form.isLinked()) {
                return true;
            }
        }

        for (FSTable table : tables) {
            if (table.isLinked()) {
                return true;
            }
        }

        return false;
    }

    public synchronized String getName() {
        return configuration.getName();
    }

    public synchronized void setName(String name) {
        configuration.setName(name);
    }

    public Collection<FSField> getFields() {
        // A fresh TreeSet sorts by current compareTo results, which may differ from the insertion
        // order if sort keys changed; the copy is read-only.
        TreeSet<FSField> resorted = new TreeSet<FSField>();
        resorted.addAll(fields);
        return Collections.unmodifiableCollection(resorted);
    }

    public Collection<FSForm> getForms() {
        TreeSet<FSForm> resorted = new TreeSet<FSForm>();
        resorted.addAll(forms);
        return Collections.unmodifiableCollection(resorted);
    }

    public Collection<FSTable> getTables() {
        TreeSet<FSTable> resorted = new TreeSet<FSTable>();
        resorted.addAll(tables);
        return Collections.unmodifiableCollection(resorted);
    }

    public synchronized Component getConfComponent() {
        if (component == null) {
            component = initComponent();
        }
        return component;
    }

    private Component initComponent() {
        tabs = new TabSheet();
        tabs.setSizeFull();

        ConfFieldsComponent = new FSFieldsConf(this);

        ConfigurationComponent = new FSConfigurationEditor(this);
        ConfFormsComponent = new FSFormsConf(this);
        ConfTablesComponent = new FSTablesConf(this);
        // Tab positions follow the add order (Configuration 0, Fields 1, Forms 2, Tables 3), and
        // both select methods depend on them; Configuration starts selected.
        tabs.setSelectedTab(tabs.addTab(ConfigurationComponent, "Configuration"));
        tabs.addTab(ConfFieldsComponent, "Fields");
        tabs.addTab(ConfFormsComponent, "Forms");
        tabs.addTab(ConfTablesComponent, "Tables");

        return new EVerticalLayout(tabs).set(true, false).setFullSize();
    }

    public void select(FSForm form) {
        // Position 2 is the Forms tab; its view is refreshed before the form is selected.
        tabs.setSelectedTab(2);
        ConfFormsComponent.refresh();
        ConfFormsComponent.select(form);
    }

    public void select(FSTable table) {
        // Position 3 is the Tables tab.
        tabs.setSelectedTab(3);
        ConfTablesComponent.refresh();
        ConfTablesComponent.select(table);
    }

    public FSFieldImpl newField(String name) {
        // The new field is not added to the set; callers pass it to add.
        FSFieldImpl field = new FSFieldImpl(this);
        field.setName(name);
        return field;
    }

    public void add(FSField field) {
        // Names must be unique: contains on the TreeSet would also compare the sort orders.
        if (new ArrayList<FSField>(fields).contains(field)) {
            throw new Validator.InvalidValueException("duplicated field " + field.getName());
        }
        fields.add(field);
    }

    public void remove(FSField field) {
        for (FSForm form : forms) {
            // Iterates over a copy so that form.remove cannot change the collection being looped
            // over.
            for (FSFormField f : new ArrayList<FSFormField>(form.getFields())) {
                if (f.getField().equals(field)) {
                    form.remove(f);
                    // The Forms tab selection is cleared each time a form loses the field.
                    ConfFormsComponent.unselect();
                }
            }
        }
        for (FSTable table : tables) {
            for (FSTableField f : new ArrayList<FSTableField>(table.getFields())) {
                if (f.getField().equals(field)) {
                    table.remove(f);
                    ConfTablesComponent.unselect();
                }
            }
        }

        // The field is dropped last, then all three tabs are refreshed. Sort orders may have
        // changed since it was added, so it is not looked up by compareTo.
        fields.removeIf(f -> f.equals(field));
        refresh();
    }

    public FSForm newForm(String name) {
        FSFormImpl form = new FSFormImpl(this);
        form.setName(name);
        return form;
    }

    public void add(FSForm form) {
        // Unlike fields, forms are checked with the TreeSet's compareTo, so any form comparing
        // equal to an existing one is rejected.
        if (forms.contains(form)) {
            throw new Validator.InvalidValueException("duplicated form " + form.getName());
        }
        forms.add(form);
    }

    public void remove(FSForm form) {
        // A form is emptied field by field before it is dropped from the set; no tab is refreshed
        // here.
        for (FSFormField field : new ArrayList<FSFormField>(form.getFields())) {
            form.remove(field);
        }
        forms.remove(form);
    }

    public FSTable newTable(String name) {
        FSTableImpl table = new FSTableImpl(this);
        table.setName(name);
        return table;
    }

    public void add(FSTable table) {
        // Same compareTo-based duplicate check as for forms.
        if (tables.contains(table)) {
            throw new Validator.InvalidValueException("duplicated table " + table.getName());
        }
        tables.add(table);
    }

    public void remove(FSTable table) {
        for (FSTableField field : new ArrayList<FSTableField>(table.getFields())) {
            table.remove(field);
        }
        tables.remove(table);
    }

    public void createLinkedForm(FSTable table) {
        // add throws on a duplicate before the form is selected in the Forms tab.
        FSFormLinkedImpl form = new FSFormLinkedImpl(this, table);
        add(form);
        select(form);
    }

    public void createLinkedTable(FSForm form) {
        FSTableLinkedImpl table = new FSTableLinkedImpl(this, form);
        add(table);
        select(table);
    }

    @Override
    public StandaloneGenerator getGenerator() {
        // Each call builds a new generator over a new decorator of this set.
        return new EFieldSetGenerator(new EFieldSetDecorator(this));
    }

    @Override
    public StandaloneExportConf getExportConf() {
        // Only the export view, package and jar name switches are on; prototypes, interface and
        // class names, controller name, event callbacks and validations are off.
        return new StandaloneExportConf() {
            @Override
            public boolean isExportViewActive() {
                return true;
            }

            @Override
            public boolean isPrototypesTableVisible() {
                return false;
            }

            @Override
            public boolean isGenPackageVisible() {
                return true;
            }

            @Override
            public boolean isGenJarNameVisible() {
                return true;
            }

            @Override
            public boolean isGenInterfaceNameVisible() {
                return false;
            }

            @Override
            public boolean isGenClassNameVisible() {
                return false;
            }

            @Override
            public boolean isEventCallbacksVisible() {
                return false;
            }

            @Override
            public boolean isDefaultControllerNameVisible() {
                return false;
            }

            @Override
            public boolean areValidationsActive() {
                return false;
            }
        };
    }

}
