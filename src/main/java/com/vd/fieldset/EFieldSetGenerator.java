/*
 * Builds a source model for one field-set component through the MBundle API: an optional bean
 * class with one property per field, then one abstract FieldSetGroup subclass per form and one
 * abstract table subclass per table. generateCode copies the naming values from the prototype,
 * creates the package and either builds the bean or sets bean to null. When bean is null, forms
 * and tables refer to the configured bean class by name, loading it with Class.forName. Forms are
 * generated before tables because a linked table looks up its form's group in the groups map that
 * generateForm fills. Each generated constructor body is assembled from three StringBuffers that
 * are concatenated in order.
 */
package com.vd.fieldset;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MCodeBlock;
import com.cc.jcg.MCodeGenerator;
import com.cc.jcg.MConstructor;
import com.cc.jcg.MField;
import com.cc.jcg.MMethod;
import com.cc.jcg.MPackage;
import com.cc.jcg.MParameter;
import com.vaadin.data.util.converter.Converter;
import com.vaadin.ui.Component;
import com.vaadin.ui.Table;
import com.vd.core.model.MComponent;
import com.vd.core.vaadin.decorators.EFieldSetDecorator;
import com.vd.deprecated.StandaloneGenerator;
import com.vd.fieldset.export.FSActions;
import com.vd.fieldset.export.FSLinkedController;
import com.vd.fieldset.impl.FSConf;
import com.vd.fieldset.impl.FSFieldImpl;
import com.vd.fieldset.impl.FSTableFieldImpl;
import com.vd.fieldset.impl.FSTableLinkedImpl;
import com.vd.fieldset.vfields.FSCollections;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.OConcurrentHashMap;
import com.vd.runtime.components.ETable;
import com.vd.runtime.components.ETableRow;
import com.vd.runtime.generators.AbstractColumnGenerator;
import com.vd.runtime.tools.ETables;
import com.vd.runtime.tools.tables.TableColDef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentMap;

/**
 * Keeps per-call state in fields (naming values, bean, groups) that the private helpers read,
 * which is why generateCode is synchronized.
 */
public final class EFieldSetGenerator implements StandaloneGenerator {

    private final EFieldSetDecorator fsd;
    private final EFieldSet fs;

    private final FSConf conf;
    /**
     * Naming values copied from the prototype at the start of every generateCode call; GenPackage
     * names the package that all generated classes go into.
     */
    private String GenClassName;
    private String GenFieldName;
    private String GenGetterName;
    private String GenInterfaceName;
    private String GenJarName;
    private String GenPackage;

    /**
     * Generated bean class, or null when the configuration turns bean generation off; generateForm
     * and generateTable branch on null to reference the bean either as this MClass or by its
     * configured class name.
     */
    private MClass bean;

    public EFieldSetGenerator(EFieldSetDecorator fsd) {
        this.fsd = fsd;
        // The decorated component must be an EFieldSet, otherwise the cast throws
        // ClassCastException at construction.
        this.fs = (EFieldSet) fsd.getComponent();
        this.conf = fs.getConfiguration();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void generateCode(MBundle bundle, MComponent prototype) {
        // Any checked failure, such as ClassNotFoundException when the configured bean name cannot
        // be loaded, is rethrown wrapped in a RuntimeException.
        try {
            GenClassName = prototype.getGenClassName();
            GenFieldName = prototype.getGenFieldName();
            GenGetterName = prototype.getGenGetterName();
            GenInterfaceName = prototype.getGenInterfaceName();
            GenJarName = prototype.getGenJarName();
            GenPackage = prototype.getGenPackage();

            MPackage pckg = bundle.newPackage(GenPackage);

            if (conf.isGenerateBean()) {
                List<MParameter> fields = new ArrayList<MParameter>();
                // Copied into a new list so that appending the synthetic actions field does not
                // change the field set's own collection.
                Collection<FSField> all = new LinkedList<FSField>(fs.getFields());
                if (fs.hasLinkedComponents()) {
                    all.add(getActionsField());
                }
                for (FSField f : all) {
                    final String name = JavaNamingHelper.fieldname(f.getName());
                    final Class<?> javaType = f.getType();
                    // A scalar field becomes a parameter of its own type with the FSCollections
                    // generic suffix. A collection field becomes a parameter of its collection
                    // class whose generic text is "<" plus element simple name plus suffix plus
                    // ">"; for example, List with element String gives List<String...>.
                    if (false == f.isCollection()) {
                        MParameter param = new MParameter(f.getType(), FSCollections.getJavaTypeGeneric(javaType), name);
                        fields.add(param);
                    } else {
                        String generic = "<" + f.getType().getSimpleName().concat(FSCollections.getJavaTypeGeneric(javaType)) + ">";
                        MParameter param = new MParameter(f.getCollectionType(), name).setGenericType(generic);
                        fields.add(param);
                    }
                }

                bean = pckg.newBean(conf.getBeanName(), fields);
                bean.setFinal(conf.isBeanFinal());
                bean.setAbstract(conf.isBeanAbstract());

                // When any table exists, the bean implements ETableRow and its getItemId returns
                // this, so each bean instance serves as its own item id in a table container.
                if (false == fs.getTables().isEmpty()) {
                    bean.addInterface(ETableRow.class);
                    MMethod getItemId = bean.addMethod("getItemId", Object.class).overrides().setReturnValue("this").setFinal(true);
                    // Snapshots the methods, clears them and re-adds getItemId first, so it comes
                    // ahead of the generated accessors in the class.
                    LinkedList<MMethod> copies = new LinkedList<MMethod>(bean.getMethods());
                    bean.removeAllMethods();

                    bean.addMethod(getItemId);
                    for (MMethod copy : copies) {
                        // getItemId was already re-added above; skipping it here keeps it from
                        // appearing twice.
                        if (copy == getItemId) {
                            continue;
                        }
                        // Accessor return types are Class references. Collections already carry
                        // their generic text from the parameter, so only scalar types get the
                        // suffix here.
                        final Class<?> javaType = (Class<?>) copy.getReturnType().getRef();
                        if (false == Collection.class.isAssignableFrom(javaType)) {
                            copy.setGenericReturnType(FSCollections.getJavaTypeGeneric(javaType));
                        }
                        bean.addMethod(copy);
                    }
                }

                // Collection generics name the element type by its simple name only, so the
                // element class needs an explicit import.
                for (FSField f : all) {
                    if (f.isCollection()) {
                        bean.addExtraImport(f.getType());
                    }
                }
                // Non-collection fields get the same generic suffix as their accessors. Fields are
                // protected when the bean is abstract, so subclasses can reach them, and private
                // otherwise.
                for (MField field : bean.getFields()) {
                    final Class<?> javaType = (Class<?>) field.getType().getRef();
                    if (false == Collection.class.isAssignableFrom(javaType)) {
                        field.setGeneric(FSCollections.getJavaTypeGeneric(javaType));
                    }
                    if (conf.isBeanAbstract()) {
                        field.makeProtected();
                    } else {
                        field.makePrivate();
                    }
                }
            } else {
                // Reset on every call so a bean built by an earlier call is not referenced by this
                // call's forms and tables.
                bean = null;
            }

            for (FSForm form : fs.getForms()) {
                generateForm(pckg, form);
            }
            // Must follow the form loop: generateTable reads linked form groups from the groups
            // map.
            for (FSTable table : fs.getTables()) {
                generateTable(pckg, table);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Synthetic Component-typed "actions" property with sort order Integer.MAX_VALUE, so wherever
     * sort order decides position it comes after every real field.
     */
    private FSFieldImpl getActionsField() {
        FSFieldImpl actions = new FSFieldImpl(fs);
        actions.setType(Component.class);
        actions.setName("actions");
        actions.setSortOrder(Integer.MAX_VALUE);
        return actions;
    }

    /**
     * A null prefix counts as empty: prefix "Abstract" with form "Customer" gives
     * "AbstractCustomer". generateTable uses the same rule, so its lookup key matches the key
     * stored by generateForm.
     */
    private String getGroupName(FSForm form) {
        String prfx = (null != conf.getFormsNamePrefix()) ? conf.getFormsNamePrefix() : "";
        return prfx + form.getName();
    }

    /**
     * Maps group class name to the generated group MClass; filled by generateForm and read by
     * generateTable for linked tables.
     */
    private final ConcurrentMap<String, MClass> groups = new OConcurrentHashMap<String, MClass>();

    /**
     * Generates an abstract FieldSetGroup subclass for the bean, with one protected final Vaadin
     * field per form field, a public final getter for each field and a constructor that takes the
     * bean.
     */
    private void generateForm(final MPackage pckg, final FSForm form) throws ClassNotFoundException {
        form.isLinked();
        form.getDualTables();

        final String groupName = getGroupName(form);
        MClass group = pckg.newClass(groupName).setAbstract(true);
        groups.put(groupName, group);

        if (null != bean) {
            group.addExtraImport(bean);
            group.setSuperclass(FieldSetGroup.class, bean);
        } else {
            // Without a generated bean, the configured name must load as a class here, or
            // ClassNotFoundException ends generation.
            final Class<?> beanRef = Class.forName(conf.getBeanName());
            group.addExtraImport(beanRef);
            group.setSuperclass(FieldSetGroup.class, conf.getBeanName());
        }

        List<MField> fields = new ArrayList<MField>();

        // Buffer 01 collects the super call, the buffering flag, the data source and the binds; 02
        // collects decorator code; 03 collects field initialization. For a buffered form over
        // Person with field firstName, 01 reads super(Person.class); setBuffered(true);
        // setItemDataSource(bean); bind(firstName, "firstName");.
        StringBuffer constructor01 = new StringBuffer("super(" + conf.getBeanName() + ".class);\n");
        StringBuffer constructor02 = new StringBuffer();
        StringBuffer constructor03 = new StringBuffer();

        constructor01.append("setBuffered(" + form.isBuffered() + ");\n");
        constructor01.append("setItemDataSource(bean);\n");
        Collection<FSFormField> all = new LinkedList<FSFormField>(form.getFields());
        for (FSFormField f : all) {
            final String name = JavaNamingHelper.fieldname(f.getName());
            // The decorator chooses the Vaadin field class and the initializer expression built
            // from the caption. Because the field is initialized at declaration, it exists before
            // the constructor body binds it.
            MField field = group.addField(f.getFieldType().getVaadinFieldType(), name).makeProtected().setFinal(true);
            field.setValue(f.getFieldType().getGeneratorJavaField(f.getCaption()));
            fields.add(field);
            // The property id equals the generated field name, which is derived with the same
            // fieldname rule as the bean property, so the two match.
            constructor01.append("bind(" + field.getName() + ", \"" + field.getName() + "\");\n");
            // The decorator may add methods to the group and append constructor code to buffer 02.
            f.getFieldType().generateMethods(f, group, field, constructor02);
        }
        // Runs as a second pass so that all initialization code follows every bind. A missing
        // trailing newline is added so the next snippet starts on its own line; a null result adds
        // nothing.
        for (FSFormField f : all) {
            final String name = JavaNamingHelper.fieldname(f.getName());
            String init = f.getFieldType().getGeneratorFieldInitialization(f, name);
            if (init != null) {
                if (false == init.endsWith("\n")) {
                    init = init.concat("\n");
                }
                constructor03.append(init);
            }
        }

        for (MField field : fields) {
            // Each getter name comes from methodName with the "getField" prefix, and the getter is
            // made public final.
            field.addGetterMethod(JavaNamingHelper.methodName(field.getName(), "getField"), false).makePublic().setFinal(true);
        }

        MConstructor constructor;
        if (bean != null) {
            constructor = group.addConstructor(new MParameter(bean, "bean"));
        } else {
            constructor = group.addConstructor(new MParameter(conf.getBeanName(), "bean"));
        }
        constructor.setBlockContent(constructor01.toString().concat(constructor02.toString()).concat(constructor03.toString()));
    }

    /**
     * Generates an abstract table class whose constructor defines the columns, registers converter
     * and column-generator hooks as abstract methods, sets the selectable and editable flags, and
     * optionally forwards selection to an abstract onSelect.
     */
    private void generateTable(final MPackage pckg, final FSTable table) throws ClassNotFoundException {
        final boolean linked = table.isLinked();
        final FSForm linkedForm = linked ? ((FSTableLinkedImpl) table).getLinked() : null;
        // A linked table's form group is found by applying getGroupName to the linked form.
        final MClass linkedGroup = linked ? groups.get(getGroupName(linkedForm)) : null;
        table.getDualForms();

        final String prfx = (null != conf.getTablesNamePrefix()) ? conf.getTablesNamePrefix() : "";
        MClass cls = pckg.newClass(prfx + table.getName()).setAbstract(true);
        // Generic argument written into the generated text: the bean's name, or "?" when no bean
        // was generated.
        final String GENERIC;
        if (null != bean) {
            cls.addExtraImport(bean);
            // With a generated bean, a linked table extends ELinkedTable; without one, the table
            // always extends ETable.
            cls.setSuperclass((linked) ? ELinkedTable.class : ETable.class, bean);
            GENERIC = bean.getName();
        } else {
            final Class<?> beanRef = Class.forName(conf.getBeanName());
            cls.addExtraImport(beanRef);
            cls.setSuperclass(ETable.class, conf.getBeanName());
            GENERIC = "?";
        }

        MConstructor c = cls.addConstructor().makePublic();

        StringBuffer constructor01 = new StringBuffer("super();\n");

        // A linked table gets a controller field, a getController method that builds an
        // FSLinkedController from this table and the abstract getCallbacks, and an overridden
        // reset.
        if (linked) {
            constructor01.append("controller = getController();\n");
            MField controller = cls.addField(FSLinkedController.class, "controller").makePrivateFinal();
            controller.setGeneric("<" + GENERIC + ">");
            cls.addExtraImport(bean);
            MMethod getController = cls.addMethod("getController", FSLinkedController.class).makeProtected();
            getController.setGenericReturnType("<" + GENERIC + ">");
            getController.setReturnValue("return new FSLinkedController<" + GENERIC + ">(this, getCallbacks());");
            MMethod getCallbacks = cls.addMethod("getCallbacks", FSActions.class).makeProtected().setAbstract(true);
            getCallbacks.setGenericReturnType("<" + GENERIC + ">");
            MMethod reset = cls.addMethod("reset", void.class, new MParameter(Collection.class, "<"+GENERIC+">", "rows")).overrides();
            // The reset body is produced lazily. Each row's actions are set from the controller
            // before super.reset, so the rows handed to ETable already carry their actions.
            reset.setGenerator(new MCodeGenerator<MMethod>() {

                @Override
                public MCodeBlock getCodeBlock(MMethod method) {
                    MCodeBlock generator = method.getCodeBlock(method);
                    generator.addLine("for (" + GENERIC + " row : rows) {");
                    generator.addLine("\trow.setActions(getController().getTableActions(row));");
                    generator.addLine("}");
                    generator.addLine("super.reset(rows);");
                    return generator;
                }
            });
        }

        // Imports for the classes that the generated constructor text names by simple name.
        cls.addExtraImport(TreeSet.class);
        cls.addExtraImport(TableColDef.class);
        cls.addExtraImport(ETables.class);
        cls.addExtraImport(Table.Align.class);

        constructor01.append("TreeSet<TableColDef> tcds = new TreeSet<TableColDef>();\n");
        Collection<FSTableField> all = new LinkedList<FSTableField>(table.getFields());
        if (linked) {
            // For a linked table, the synthetic actions field is wrapped as a table field and
            // given the highest sort order as its column index.
            FSTableFieldImpl actions = new FSTableFieldImpl(getActionsField(), table);
            actions.setSortOrder(Integer.MAX_VALUE);
            all.add(actions);
        }
        for (FSTableField field : all) {
            // Placeholders are filled by text replacement: sort order 3, field "price", caption
            // "Price", type BigDecimal and align RIGHT give tcds.add(new TableColDef(3, "price",
            // "Price", BigDecimal.class, Align.RIGHT, -1.0F)). A collection field uses its
            // collection class as the type, for example List.class.
            String line = "tcds.add(new TableColDef($indx, \"$propertyId\", \"$caption\", $type, Align.$align, -1.0F));\n";
            String propertyId = JavaNamingHelper.fieldname(field.getName());
            if (field.isCollection()) {
                cls.addExtraImport(field.getCollectionType());
                line = line.replace("$indx", String.valueOf(field.getSortOrder()));
                line = line.replace("$propertyId", propertyId);
                line = line.replace("$caption", field.getCaption());
                line = line.replace("$type", field.getCollectionType().getSimpleName() + ".class");
                line = line.replace("$align", field.getAlignment().name());
            } else {
                cls.addExtraImport(field.getType());
                line = line.replace("$indx", String.valueOf(field.getSortOrder()));
                line = line.replace("$propertyId", propertyId);
                line = line.replace("$caption", field.getCaption());
                line = line.replace("$type", field.getType().getSimpleName() + ".class");
                line = line.replace("$align", field.getAlignment().name());
            }
            constructor01.append(line);
        }
        // Container properties are defined once, after every column definition has been collected.
        constructor01.append("ETables.defineContainerProperties(this, tcds);\n");
        StringBuffer constructor02 = new StringBuffer();
        for (FSTableField field : all) {
            final String propertyId = JavaNamingHelper.fieldname(field.getName());
            // Collection or forced-string columns get an abstract converter getter, typed
            // Converter<String, Type> or Converter<String, Coll<Elem>>. Its name is "get" plus the
            // raw field name plus "Converter" (for "price", getpriceConverter), and it is
            // registered under the property id.
            if (field.isCollection() || field.isForceStringConverter()) {
                cls.addExtraImport(Converter.class);
                cls.addExtraImport(field.getType());
                if (field.getCollectionType() != null) {
                    cls.addExtraImport(field.getCollectionType());
                }
                String generic;
                if (field.isCollection()) {
                    generic = ("Converter<String, " + field.getCollectionType().getSimpleName() + "<" + field.getType().getSimpleName() + ">>");
                } else {
                    generic = ("Converter<String, " + field.getType().getSimpleName() + ">");
                }
                MMethod converterMethod = cls.addMethod("get" + field.getName() + "Converter", generic).setAbstract(true).makeProtected();
                constructor02.append("setConverter(\"" + propertyId + "\", " + converterMethod.getName() + "());\n");
            }
            // A forced column generator becomes an abstract getter named like the converter one,
            // and the constructor adds its result as a generated column.
            if (field.isForceColumnGenerator()) {
                MMethod generatorMethod = cls.addMethod("get" + field.getName() + "Generator", AbstractColumnGenerator.class).setAbstract(true).makeProtected();
                constructor02.append("addGeneratedColumn(\"" + propertyId + "\", " + generatorMethod.getName() + "());\n");
            }
        }
        // The table's current selectable and editable values are written into the constructor as
        // literals.
        constructor02.append("setSelectable(" + table.isSelectable() + ");\n");
        constructor02.append("setEditable(" + table.isEditable() + ");\n");

        StringBuffer constructor03 = new StringBuffer();
        // A selectable table forwards each value change, cast to the bean type, to the abstract
        // onSelect.
        if (table.isSelectable()) {
            constructor03.append("addValueChangeListener(new ValueChangeListener() {\n");
            constructor03.append("\n");
            constructor03.append("   private static final long serialVersionUID = 1L;\n");
            constructor03.append("   \n");
            constructor03.append("   @Override\n");
            constructor03.append("   public void valueChange(com.vaadin.data.Property.ValueChangeEvent event) {\n");
            constructor03.append("      onSelect((" + conf.getBeanName() + ") event.getProperty().getValue());\n");
            constructor03.append("   }\n");
            constructor03.append("});\n");
            cls.addMethod("onSelect", void.class, new MParameter(conf.getBeanName(), "row")).setAbstract(true).makeProtected();
        }

        // The constructor runs columns first, then converters, generators and flags, then the
        // selection listener.
        c.setBlockContent(constructor01.toString().concat(constructor02.toString()).concat(constructor03.toString()));
    }
}
