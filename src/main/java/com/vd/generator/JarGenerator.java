/*
 * Turns one or more component prototypes into a packaged jar: Java sources are generated into a
 * temp directory, compiled against library and entity-class classpaths, and the class output is
 * zipped into a temp jar. After the per-prototype CodeGenerator runs, extra sources are added: an
 * AllPrototypes factory class, abstract container-form classes with bean interfaces, and a
 * JaVaDeHash class. Every generated source line passes through a wrapping listener that appends
 * it, without whitespace, to a shared buffer. That buffer's MD5 is written into the hash class.
 * generateJar fixes the order generate, compile, package, and removes both temp directories
 * afterwards.
 */
package com.vd.generator;

import com.cc.jcg.MAnnotation;
import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MEnum;
import com.cc.jcg.MField;
import com.cc.jcg.MGeneratedCodeListener;
import com.cc.jcg.MInterface;
import com.cc.jcg.MJavaFile;
import com.cc.jcg.MMethod;
import com.cc.jcg.MParameter;
import com.cc.jcg.trees.MIntfImpl;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.ListSelect;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.ProgressBar;
import com.vaadin.ui.RichTextArea;
import com.vaadin.ui.Slider;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.TwinColSelect;
import com.vd.JaVaDeConfiguration;
import com.vd.core.model.MComponent;
import com.vd.core.model.MProject;
import com.vd.fieldset.fields.EntityTypesLoader;
import com.vd.persistence.MStorableFactoryMDB;
import com.vd.runtime.JaVaDeHash;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.VCComponent;
import com.vd.runtime.patterns.ContainerForm;
import com.vd.runtime.patterns.ContainerFormBean;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.HashFactory;
import com.vd.runtime.trans.AllPrototypesBase;
import com.vd.runtime.trans.ComponentTranslator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JarGenerator {

    private static final Logger logger = LoggerFactory.getLogger(JarGenerator.class.getName());
    /**
     * Private copy of the constructor's collection; the first element alone supplies the Vaadin
     * version used to build the compile classpath.
     */
    private final List<MComponent> prototypes;
    private final String jarName;
    private final MGeneratedCodeListener listener;
    /**
     * Handed to the source compiler via setTarget before compilation.
     */
    private final String target;
    /**
     * Accumulates every generated line with spaces, tabs and newlines removed, across all
     * generation this instance performs; it is never cleared, so a second generateJavaCode call on
     * the same instance hashes the earlier output as well.
     */
    private final StringBuffer hash;

    /**
     * Single-prototype form: the jar name comes from the prototype itself.
     */
    public JarGenerator(MComponent prototype, MGeneratedCodeListener listener, String target) {
        this(Collections.singletonList(prototype), prototype.getGenJarName(), listener, target);
    }

    /**
     * Uses the static CodeGenerator.MGeneratedCodeListener as the downstream listener.
     */
    public JarGenerator(Collection<MComponent> prototypes, String jarName, String target) {
        this(prototypes, jarName, CodeGenerator.MGeneratedCodeListener, target);
    }

    /**
     * The caller's listener may be null; the wrapper below still records hash input and forwards
     * only when a delegate exists.
     */
    public JarGenerator(Collection<MComponent> prototypes, String jarName, final MGeneratedCodeListener listener, String target) {
        this.prototypes = new ArrayList<MComponent>(prototypes);
        this.jarName = jarName;
        this.hash = new StringBuffer();
        this.listener = new MGeneratedCodeListener() {
            @Override
            public void onNew(MJavaFile type) {
                if (listener != null) {
                    listener.onNew(type);
                }
            }

            @Override
            public void onNew(MEnum type) {
                if (listener != null) {
                    listener.onNew(type);
                }
            }

            @Override
            public void onNew(MClass type) {
                if (listener != null) {
                    listener.onNew(type);
                }
            }

            @Override
            public void onNew(MInterface type) {
                if (listener != null) {
                    listener.onNew(type);
                }
            }

            @Override
            public void on(MJavaFile type, String line) {
                // Whitespace is stripped before hashing so only token content affects the hash;
                // the same stripping is repeated in every on(...) overload so all file kinds
                // contribute alike.
                hash.append(line.replace("\n", "").replace(" ", "").replace("\t", ""));
                if (listener != null) {
                    listener.on(type, line);
                }
            }

            @Override
            public void on(MEnum type, String line) {
                hash.append(line.replace("\n", "").replace(" ", "").replace("\t", ""));
                if (listener != null) {
                    listener.on(type, line);
                }
            }

            @Override
            public void on(MClass type, String line) {
                hash.append(line.replace("\n", "").replace(" ", "").replace("\t", ""));
                if (listener != null) {
                    listener.on(type, line);
                }
            }

            @Override
            public void on(MInterface type, String line) {
                hash.append(line.replace("\n", "").replace(" ", "").replace("\t", ""));
                if (listener != null) {
                    listener.on(type, line);
                }
            }

            @Override
            public void onNew(MAnnotation type) {
                if (listener != null) {
                    listener.onNew(type);
                }
            }

            @Override
            public void on(MAnnotation type, String line) {
                hash.append(line.replace("\n", "").replace(" ", "").replace("\t", ""));
                if (listener != null) {
                    listener.on(type, line);
                }
            }
        };
        this.target = target;
    }

    /**
     * Each temp directory is deleted in finally whether or not a step throws; the exists() checks
     * skip directories already removed, since generateJarFile deletes the class directory itself.
     */
    public File generateJar() throws Exception {
        logger.debug("generateJar()");
        File srcDir = null;
        File clsDir = null;
        try {
            srcDir = generateJavaCode();
            clsDir = compileJavaCode(srcDir);
            return generateJarFile(clsDir);
        } finally {
            if (srcDir != null && srcDir.exists()) {
                delete(srcDir);
            }
            if (clsDir != null && clsDir.exists()) {
                delete(clsDir);
            }
        }
    }

    private File compileJavaCode(File srcDir) throws Exception {
        logger.debug("compileJavaCode()");
        // prototypes.get(0) throws IndexOutOfBoundsException when the jar is built from an empty
        // collection.
        final String version = prototypes.get(0).getProject().getVaadinVersion();
        JavaSrcDirCompiler compiler = new JavaSrcDirCompiler(srcDir);
        compiler.setTarget(target);
        File javadeLibsDir = JaVaDeConfiguration.INSTANCE.getJavadeLibsDir();
        // Only regular files ending in .jar (case-insensitive) are added; a missing directory is
        // skipped silently.
        if (javadeLibsDir.exists()) {
            for (File file : javadeLibsDir.listFiles()) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(".jar")) {
                    logger.debug("CLASSPATH + " + file.getAbsolutePath());
                    compiler.getClasspath().add(file);
                }
            }
        }
        // The folders of the user's JPA entity classes, which imported field set fields refer to.
        for (Package pckg : EntityTypesLoader.getEntityTypePackages()) {
            for (Class<?> type : EntityTypesLoader.getEntityTypes(pckg)) {
                // Adds the code-source location (a jar or class folder) of each entity type; the
                // same location may be added once per type in it.
                compiler.getClasspath().add(new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()));
            }
        }
        // The project's Vaadin library root is scanned, then its immediate lib subfolder; deeper
        // folders are not searched.
        File projectVaadinLibsDir = JaVaDeConfiguration.INSTANCE.getVaadinDir(version).getLibsRootDirectory();
        if (projectVaadinLibsDir.exists()) {
            for (File file : projectVaadinLibsDir.listFiles()) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(".jar")) {
                    logger.debug("CLASSPATH + " + file.getAbsolutePath());
                    compiler.getClasspath().add(file);
                }
            }
            File projectVaadinLibsDir2 = new File(projectVaadinLibsDir, "lib");
            if (projectVaadinLibsDir2.exists()) {
                for (File file : projectVaadinLibsDir2.listFiles()) {
                    if (file.isFile() && file.getName().toLowerCase().endsWith(".jar")) {
                        logger.debug("CLASSPATH + " + file.getAbsolutePath());
                        compiler.getClasspath().add(file);
                    }
                }
            }
        }
        // The compiler's result is the directory of compiled classes that generateJar then zips.
        return compiler.call();
    }

    public File generateJavaCode() throws Exception {
        logger.debug("generateJavaCode()");
        // createTempFile reserves a unique name; deleting the file and calling mkdir reuses that
        // name for a directory.
        File srcDir = File.createTempFile("JarGenerator", "Source");
        srcDir.delete();
        srcDir.mkdir();
        AtomicBoolean snippetsDeleted = new AtomicBoolean(false);
        Map<MComponent, MIntfImpl> map = new HashMap();
        MProject project = null;
        for (MComponent prototype : prototypes) {
            // After the loop this holds the last prototype's project, which then names the package
            // and supplies metadata for every extra generated class.
            project = prototype.getProject();
            // getAndSet makes code-snippet deletion run once, for the first prototype's project
            // only.
            if (!snippetsDeleted.getAndSet(true)) {
                MStorableFactoryMDB.deleteCodeSnippets(prototype.getProject());
            }
            // Results from every prototype are merged into one map; a component returned by two
            // generators keeps the later entry.
            map.putAll(new CodeGenerator(srcDir, prototype, listener).call());
        }
        if (project != null && !map.isEmpty()) {
            for (MComponent comp : map.keySet()) {
                MIntfImpl intfimpl = map.get(comp);
                // Forced-abstract implementations are marked abstract here, before
                // generateAllPrototypes, which relies on this to emit an anonymous subclass for
                // them.
                if (comp.isForceAbstract()) {
                    intfimpl.getImplementation().setAbstract(true);
                }
            }
            generateAllPrototypes(srcDir, map, project);
            generateContainerForms(srcDir, map, project);
            // The accumulated hash text goes through JavaNamingHelper.sort before MD5.
            String hash = HashFactory.MD5(JavaNamingHelper.sort(this.hash.toString()));
            MBundle bundle = new MBundle(srcDir, "hash").setAwt(false);
            // The JaVaDeHash source is copied as a template; each @{...} key below is replaced
            // with its value when the file is written.
            MJavaFile javaFile = bundle.newPackage(project.getDefaultPackage()).addJavaFileAsStream(JaVaDeHash.class);
            javaFile.getReplacements().put("@{project}", project.getName());
            javaFile.getReplacements().put("@{value}", hash);
            javaFile.getReplacements().put("@{date}", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
            javaFile.getReplacements().put("@{host}", InetAddress.getLocalHost().getHostName());
            // vaadin.version receives a fixed literal, while vaadin.version.compiled receives the
            // project's configured version.
            javaFile.getReplacements().put("@{vaadin.version}", "7.6.2");
            javaFile.getReplacements().put("@{vaadin.version.compiled}", project.getVaadinVersion());
            javaFile.getReplacements().put("@{mongo.host}", JaVaDeConfiguration.INSTANCE.getMDBConnection().getHost());
            javaFile.getReplacements().put("@{mongo.database}", JaVaDeConfiguration.INSTANCE.getMDBConnection().getDatabaseName());
            // No listener here, so the hash class's own text never feeds the hash it contains.
            bundle.setGeneratedCodeListener(null);
            bundle.generateCode(false);
        }
        return srcDir;
    }

    /**
     * Emits an AllPrototypes class extending AllPrototypesBase with one static factory per
     * prototype, a getAllBases list of all of them, and a translation-key entry point.
     */
    private void generateAllPrototypes(File srcDir, Map<MComponent, MIntfImpl> map, MProject project) throws Exception {
        MBundle bundle = new MBundle(srcDir, "AllPrototypes").setAwt(false);
        String defaultPackage = project.getDefaultPackage();
        MClass AllPrototypes = bundle.newPackage(defaultPackage).newClass("AllPrototypes");
        AllPrototypes.setSuperclass(AllPrototypesBase.class);
        String generic = "<VCComponent>";
        // generate getAllBases()
        MMethod all = AllPrototypes.addStaticMethod("getAllBases", List.class).
                setGenericReturnType(generic);
        AllPrototypes.addExtraImport(VCComponent.class);
        AllPrototypes.addExtraImport(ArrayList.class);
        StringBuffer allCode = new StringBuffer();
        allCode.append("List<VCComponent> list = new ArrayList<VCComponent>();");
        // generate newXxxxxxx() methods per prototype
        for (MComponent c : map.keySet()) {
            MIntfImpl intfimpl = map.get(c);
            MClass base = intfimpl.getImplementation();
            MMethod proto = AllPrototypes.addStaticMethod("new" + base.getName(), base);
            // abstract prototypes are instantiated as anonymous subclasses
            String abstractBody = c.isForceAbstract() ? "{}" : "";
            proto.setReturnValue("return new " + base.getName() + "()" + abstractBody + ";");
            allCode.append("\n" + "list.add(" + proto.getName() + "()" + ");");
        }
        allCode.append("\nreturn list;");
        all.setBlockContent(allCode);
        // addAllTranslationKeys
        MParameter locale = new MParameter(Locale.class, "locale");
        MParameter translator = new MParameter(ComponentTranslator.class, "translator");
        MMethod addAllKeys = AllPrototypes.addStaticMethod("addAllTranslationKeys", void.class, locale, translator);
        // The generated body calls a three-argument addAllTranslationKeys(translator, locale,
        // list) that the class does not declare itself, so it must come from AllPrototypesBase.
        addAllKeys.setBlockContent("addAllTranslationKeys(translator, locale, " + all.getName() + "());");
        // Unlike the hash class, this output is routed through the hashing listener and so
        // contributes to the hash.
        bundle.setGeneratedCodeListener(listener);
        bundle.generateCode(false);
    }

    /**
     * Walks every generated prototype and each of its descendants; a form is generated only when
     * the component both names a form and has the generate flag set.
     */
    private void generateContainerForms(File srcDir, Map<MComponent, MIntfImpl> map, MProject project) throws Exception {
        for (MComponent comp : map.keySet()) {
            MIntfImpl intfimpl = map.get(comp);
            for (MComponent child : comp.getAllDescendantsOrSelf()) {
                String formName = child.getContainerFormName();
                if (formName != null && child.isGenerateContainerForm()) {
                    // The form binds to the top-level prototype's implementation class, even when
                    // the form root is a descendant.
                    generateContainerForm(srcDir, intfimpl, formName, child, project);
                }
            }
        }
    }

    /**
     * Produces an abstract generic form class named formName and a bean interface named formName
     * plus Bean; a root with no eligible fields produces nothing at all.
     */
    private void generateContainerForm(File srcDir, MIntfImpl intfimpl, String formName, MComponent root, MProject project) throws Exception {
        List<MComponent> fields = getFormFields(root);
        if (!fields.isEmpty()) {
            MBundle bundle = new MBundle(srcDir, formName).setAwt(false);
            String pckg = getContainerForrmsPackage(project);
            MInterface bean = generateFormBean(bundle, pckg, root, fields, formName.concat("Bean"));

            MClass form = bundle.newPackage(pckg).newClass(formName).setAbstract(true);
            form.addExtraImport(intfimpl.getImplementation());
            form.addExtraImport(bean);
            // Anonymous implementation of the SuppressWarnings annotation type, used so the
            // generator emits @SuppressWarnings("rawtypes") on the form class.
            form.addAnnotation(new SuppressWarnings() {
                @Override
                public Class<? extends Annotation> annotationType() {
                    return SuppressWarnings.class;
                }

                @Override
                public String[] value() {
                    return new String[]{"rawtypes"};
                }
            });
            // BEAN is bounded by the generated bean interface and passed with the implementation
            // type to ContainerForm's two type parameters.
            form.setGeneric("<BEAN extends " + bean.getName() + ">");
            form.setSuperclass(ContainerForm.class, "<" + intfimpl.getImplementation().getName() + ", BEAN>");
            MParameter container = new MParameter(intfimpl.getImplementation(), "container");
            MParameter group = new MParameter(EBeanFieldGroup.class, "<BEAN>", "group");
            MParameter buffered = new MParameter(boolean.class, "buffered");
            MParameter bean2 = new MParameter("BEAN", "bean");
            form.addConstructor(container, bean2, buffered).makePublic().setBlockContent("super(container, bean, buffered);");

            MMethod bindFields = form.addMethod("bindFields", void.class, container, group).makeProtected().overrides();
            StringBuffer binds = new StringBuffer();
            for (MComponent field : fields) {
                String getField = field.getGenGetterName();
                String beanFieldName = JavaNamingHelper.getCleanedFieldName(field.getGenFieldName());
                // One bind line per field, pairing the container's getter with the cleaned field
                // name as the bean property. Example: getter getAgeField and cleaned name age give
                // group.bind(container.getAgeField(), "age");.
                binds.append("group.bind(container." + getField + "(), \"" + beanFieldName + "\");\n");
            }
            bindFields.setBlockContent(binds);
            bundle.setGeneratedCodeListener(listener);
            bundle.generateCode(false);
        }
    }

    public static String getContainerForrmsPackage(MProject project) {
        return project.getDefaultPackage().concat(".forms");
    }

    /**
     * Creates the bean interface plus an abstract Base class in the same package implementing it;
     * both declare one property per form field, with matching type parameters.
     */
    private MInterface generateFormBean(MBundle bundle, String pckg, MComponent root, List<MComponent> fields, String name) throws ClassNotFoundException {
        MInterface intf = bundle.newPackage(pckg).newInterface(name);

        MClass impl = intf.getPckg().newClass(name.concat("Base")).setAbstract(true);
        intf.addInterface(ContainerFormBean.class);

        StringBuffer generic = new StringBuffer();
        generic.append("<");
        for (MComponent field : fields) {
            String beanFieldName = JavaNamingHelper.getCleanedFieldName(field.getGenFieldName());
            Class<?> fieldType = root.getContainerFormFieldType(field);
            MField.AccessorMethods accessors;
            // Collection-typed fields and Object-typed fields each add a type variable named by
            // constantize(beanFieldName); other types use their concrete class directly.
            if (Collection.class.isAssignableFrom(fieldType)) {
                String genericType = JavaNamingHelper.constantize(beanFieldName);
                // Length 1 means only "<" has been written, so the first variable gets no leading
                // comma. Example: variables X then Y build "<X, Y".
                generic.append(generic.length() == 1 ? genericType : ", " + genericType);
                intf.addMethod(JavaNamingHelper.getterMethodName(fieldType, beanFieldName), fieldType).setGenericReturnType("<" + genericType + ">");
                intf.addMethod(JavaNamingHelper.setterMethodName(beanFieldName), void.class, new MParameter((Class) fieldType, "<" + genericType + ">", beanFieldName));
                accessors = impl.addField(fieldType, beanFieldName).setGeneric("<" + genericType + ">").addAccessorMethods();
            } else if (!Object.class.equals(fieldType)) {
                intf.addMethod(JavaNamingHelper.getterMethodName(fieldType, beanFieldName), fieldType);
                intf.addMethod(JavaNamingHelper.setterMethodName(beanFieldName), void.class, new MParameter((Class) fieldType, beanFieldName));
                accessors = impl.addField(fieldType, beanFieldName).addAccessorMethods();
            } else {
                String genericType = JavaNamingHelper.constantize(beanFieldName);
                generic.append(generic.length() == 1 ? genericType : ", " + genericType);
                // Object fields are typed by the new type variable instead of Object, so the
                // bean's subtypes can choose the value type.
                intf.addMethod(JavaNamingHelper.getterMethodName(fieldType, beanFieldName), genericType);
                intf.addMethod(JavaNamingHelper.setterMethodName(beanFieldName), void.class, new MParameter(genericType, beanFieldName));
                accessors = impl.addField(genericType, beanFieldName).addAccessorMethods();
            }
            // Accessors are made non-final so subclasses of the Base class can override them.
            accessors.getter().setFinal(false);
            accessors.setter().setFinal(false);
        }
        generic.append(">");
        // When no field added a type variable the text is "<>", which is cleared so neither type
        // is generic.
        if (generic.toString().equals("<>")) {
            generic.delete(0, generic.length());
        }
        intf.setGeneric(generic.toString());
        impl.setGeneric(generic.toString());
        // The Base class implements the interface with its own type variables passed straight
        // through.
        impl.addInterface(intf, generic.toString());
        return intf;
    }

    /**
     * Collects descendant value fields, meaning AbstractField components that are not also
     * component containers, and skips any field that is, or sits under, a reference root.
     */
    public static List<MComponent> getFormFields(MComponent component) {
        List<MComponent> fields = new ArrayList();
        for (MComponent field : component.getAllDescendants()) {
            if (field.getVaadinComponent() instanceof AbstractField && !(field.getVaadinComponent() instanceof HasComponents)) {
                boolean notRef = true;
                for (MComponent ancestor : field.getAllAnchestorsOrSelf()) {
                    if (ancestor.isRefrenceRoot()) {
                        notRef = false;
                        break;
                    }
                }
                if (notRef) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Lists the Java types a field's value may bind to, with the default first; the first matching
     * component type in this chain decides the result.
     */
    public static Class<?>[] getFormFieldDefaultJavaTypes(MComponent field) {
        if (CheckBox.class.isAssignableFrom(field.getDescriptor().getComponentType())) {
            return new Class<?>[]{boolean.class};
        } else if (TextField.class.isAssignableFrom(field.getDescriptor().getComponentType())) {
            return new Class<?>[]{String.class, Integer.class, Long.class, Double.class};
        } else if (PasswordField.class.isAssignableFrom(field.getDescriptor().getComponentType())) {
            return new Class<?>[]{String.class};
        } else if (TextArea.class.isAssignableFrom(field.getDescriptor().getComponentType())) {
            return new Class<?>[]{String.class};
        } else if (RichTextArea.class.isAssignableFrom(field.getDescriptor().getComponentType())) {
            return new Class<?>[]{String.class};
        } else if (DateField.class.isAssignableFrom(field.getDescriptor().getComponentType())) {
            return new Class<?>[]{Date.class};
        } else if (Slider.class.isAssignableFrom(field.getDescriptor().getComponentType())) {
            return new Class<?>[]{Double.class};
        } else if (ProgressBar.class.isAssignableFrom(field.getDescriptor().getComponentType())) {
            return new Class<?>[]{Float.class};
        } else if (ComboBox.class.isAssignableFrom(field.getDescriptor().getComponentType())) {
            // The type test uses the descriptor's component type, but the multi-select flag is
            // read from the live component cast to that type. Multi-select yields List for
            // ComboBox and ListSelect and Set for OptionGroup and TwinColSelect; single-select
            // offers Object first.
            if (((ComboBox) field.getVaadinComponent()).isMultiSelect()) {
                return new Class<?>[]{List.class};
            } else {
                return new Class<?>[]{Object.class, String.class, Integer.class, Long.class, Double.class, Date.class};
            }
        } else if (ListSelect.class.isAssignableFrom(field.getDescriptor().getComponentType())) {
            if (((ListSelect) field.getVaadinComponent()).isMultiSelect()) {
                return new Class<?>[]{List.class};
            } else {
                return new Class<?>[]{Object.class, String.class, Integer.class, Long.class, Double.class, Date.class};
            }
        } else if (OptionGroup.class.isAssignableFrom(field.getDescriptor().getComponentType())) {
            if (((OptionGroup) field.getVaadinComponent()).isMultiSelect()) {
                return new Class<?>[]{Set.class};
            } else {
                return new Class<?>[]{Object.class, String.class, Integer.class, Long.class, Double.class, Date.class};
            }
        } else if (TwinColSelect.class.isAssignableFrom(field.getDescriptor().getComponentType())) {
            if (((TwinColSelect) field.getVaadinComponent()).isMultiSelect()) {
                return new Class<?>[]{Set.class};
            } else {
                return new Class<?>[]{Object.class, String.class, Integer.class, Long.class, Double.class, Date.class};
            }
        } else {
            // Unrecognised component types fall back to Object only.
            return new Class<?>[]{Object.class};
        }
    }
    String source[] = {
        "source1",
        "source2"
    };
    /**
     * Copy buffer reused by generateJarFile for every file, reading up to 1024 bytes at a time.
     */
    byte buf[] = new byte[1024];

    private File generateJarFile(File clsDir) throws Exception {
        try {
            logger.debug("generateJarFile()");

            // jarName becomes the temp file's suffix; the file is deleted so the zip stream
            // creates it fresh.
            File jarFile = File.createTempFile("JarGenerator-", jarName);
            jarFile.delete();
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jarFile));
            try {
                generateJarFile(clsDir, clsDir, out);
                out.flush();
            } finally {
                // Closing in finally also writes the zip's central directory; without close the
                // jar would be unreadable.
                out.close();
            }
            return jarFile;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            logger.debug("delete  " + clsDir.getAbsolutePath());
            delete(clsDir);
        }
    }

    /**
     * Recursive walk that writes one entry per regular file; directories get no entries of their
     * own, only their files' paths.
     */
    private void generateJarFile(File rootDir, File srcDir, ZipOutputStream out) throws IOException {
        for (File file : srcDir.listFiles()) {
            if (file.isFile()) {
                FileInputStream in = null;
                try {
                    in = new FileInputStream(file);
                    // Strips the root path plus its separator to get a path relative to the root.
                    // Example: root /tmp/cls and file /tmp/cls/com/a/B.class give com/a/B.class.
                    String zipPath = file.getAbsolutePath().substring(rootDir.getAbsolutePath().length() + 1);
                    // Zip entry names use forward slashes, so Windows separators are converted.
                    zipPath = zipPath.replace("\\", "/");
                    ZipEntry entry = new ZipEntry(zipPath);
                    out.putNextEntry(entry);
                    int len;
                    // read returns -1 at end of file, which ends the copy; each chunk writes only
                    // len bytes of the shared buffer.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    out.closeEntry();
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            } else if (file.isDirectory()) {
                generateJarFile(rootDir, file, out);
            }
        }
    }

    /**
     * Depth-first removal: children go first because File.delete only removes empty directories.
     * Failures are ignored because delete's boolean result is not checked.
     */
    private void delete(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                delete(child);
            }
        }
        file.delete();
    }
}
