/*
 * Models one node of a designer layout tree that is persisted, compared and turned into generated
 * Java names. Each node holds its parent and an ordered child list. The root owns the shared id
 * counter and anchors the stored id. The stored id is hashed from the project name, the root id,
 * an optional reference id and the node's own id, and it drives equals, hashCode and lookups in
 * the SpecialFeatures collection. Generator names come from explicit fields or, under the
 * project's automatic naming, from the interface name. Per-state overrides live in the layers map.
 */
package com.vd.core.model;

import com.mongodb.BasicDBObject;
import com.vaadin.shared.ui.colorpicker.Color;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.Label;
import com.vd.core.DesignerVaadinComponents;
import com.vd.core.vaadin.VComponentDescriptor;
import com.vd.generator.JarGenerator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.persistence.MStorable;
import com.vd.persistence.MStorage;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.OConcurrentHashMap;
import com.vd.runtime.tools.HTML;
import com.vd.runtime.tools.HashFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * DataModel representing a (abstract layout-) component of a project<br>
 * Comparable by name, if name not null: name.compareTo, if name == null:
 * id.compareTo
 */
public class MComponent extends MStorable.MStorableAbstract<MComponent> implements Serializable, Comparable<MComponent> {

    private static final long serialVersionUID = 1L;

    /**
     * Starts true; being atomic, it is read and written without taking the object lock.
     */
    public final AtomicBoolean loadSubcomponents = new AtomicBoolean(true);

    /**
     * Local id within a tree; a non-root node whose id equals its root's id is given the root's
     * form of stored id.
     */
    private int id;
    /**
     * When set, this reference id is hashed into the stored id, and hasAnchestorRef reports it for
     * descendants.
     */
    private String refStoredId;
    private String name;
    /** can e.g. be used for documentation purpose or tooltip */
    private String description;
    private boolean prototype;
    private boolean locked;

    /**
     * Math.random() lies in [0,1), so scaling by Integer.MAX_VALUE and truncating yields 0 to
     * Integer.MAX_VALUE - 1; for example, 0.5 gives 1073741823.
     */
    public static int newRandomId() {
        return Double.valueOf(Math.random() * Integer.MAX_VALUE).intValue();
    }

    private boolean doNotGenerate;

    private boolean forceAbstract;

    /**
     * Only the root's counter is ever returned; getMaxId on any other node climbs up to it.
     */
    private final AtomicInteger maxId = new AtomicInteger(0);
    private MProject project;
    private MComponent parent;
    /**
     * Synchronized LinkedList whose order is the child order; addChild with an index inserts into
     * it.
     */
    private final List<MComponent> children = Collections.synchronizedList(new LinkedList<MComponent>());
    private VComponentDescriptor descriptor;
    private Component vaadinComponent;
    private String highlight;
    private boolean selected;
    private Boolean genExposed; // null == use default
    private String genPackage;
    private String genInterfaceName;
    private String genClassName;
    private String genJarName;
    private String defaultControllerName;
    private Color color;
    /**
     * TreeSet ordered by MListener's natural ordering, so listeners that compare equal are kept
     * once.
     */
    private final Set<MListener> listeners = Collections.synchronizedSet(new TreeSet<MListener>());

    private String originalStoredId;

    private boolean isRefRoot;

    private Date dateCreated;
    private Date dateLastModified;

    private boolean missing;
    private String missingStoredId;

    private Label cssComponent;

    /**
     * Keyed by state value; created empty in the main constructor, which every other constructor
     * reaches.
     */
    private final ConcurrentMap<MStateValue, MComponentState> layers;

    public MComponent() {
        // Same random scheme as newRandomId; with a null descriptor, no default name is set.
        this(null, Double.valueOf(Math.random() * Integer.MAX_VALUE).intValue());
    }

    /**
     * Uses id -1, then replaces the descriptor's default name with the given one.
     */
    public MComponent(VComponentDescriptor descriptor, String name) {
        this(descriptor, -1);
        setName(name);
    }

    public MComponent(MComponent parent) {
        this(); // with random id!
        setParent(parent);
    }

    public MComponent(VComponentDescriptor descriptor) {
        this(); // with random id!
        this.setDescriptor(descriptor);
        // The descriptor is set after the chained call, so the default name from its prefix is
        // taken here rather than in the main constructor.
        this.name = getDefaultName(descriptor);
    }

    /**
     * Every other constructor ends here; it stamps the creation time, gives a fresh layers map,
     * and takes a default name only when a descriptor is given.
     */
    public MComponent(VComponentDescriptor descriptor, int id) {
        super();

        this.descriptor = descriptor;
        this.id = id;
        if (descriptor != null) {
            this.name = getDefaultName(descriptor);
        }

        isRefRoot = false;
        dateCreated = Calendar.getInstance().getTime();
        doNotGenerate = false;
        layers = new OConcurrentHashMap<>();
        this.forceAbstract = false;
    }

    public final ConcurrentMap<MStateValue, MComponentState> getLayers() {
        return layers;
    }

    private static String getDefaultName(VComponentDescriptor descriptor) {
        return DesignerVaadinComponents.getPrefix(descriptor);
    }

    /**
     * Sets the css to be used for this component
     */
    @Deprecated
    public void setCss(final String css) {
        // Wraps the given CSS in a STYLE element inside the hidden label, creating the label on
        // first use.
        getCssComponent().setValue("<STYLE type=\"text/css\">" + css + "</STYLE>");
    }

    @Deprecated
    public synchronized Label getCssComponent() {
        // Built lazily as a zero-size label with style HIDDENCSS, holding a comment placeholder
        // until setCss fills it.
        if (cssComponent == null) {
            cssComponent = HTML.Label("<!-- NO CSS -->");
            cssComponent.addStyleName("HIDDENCSS");
            cssComponent.setHeight("0");
            cssComponent.setWidth("0");
        }
        return cssComponent;
    }

    @Deprecated
    public synchronized void setCssComponent(final Label embedded) {
        // Passing null first detaches the current label from its container, cast to
        // ComponentContainer, so it leaves the UI before the reference is dropped.
        if (embedded == null) {
            if (cssComponent != null && cssComponent.getParent() != null) {
                ((ComponentContainer) cssComponent.getParent()).removeComponent(cssComponent);
            }
        }
        cssComponent = embedded;
    }

    public synchronized boolean isDoNotGenerate() {
        return doNotGenerate;
    }

    public synchronized void setDoNotGenerate(final boolean doNotGenerate) {
        this.doNotGenerate = doNotGenerate;
    }

    public synchronized void setMissing(final boolean missing, final String missingStoredId) {
        this.missing = missing;
        this.missingStoredId = missingStoredId;
    }

    public synchronized String getMissingStoredId() {
        return missingStoredId;
    }

    public synchronized boolean isMissing() {
        return missing;
    }

    /**
     * Recursive climb through parents; a node without a parent is its own root.
     */
    public synchronized MComponent getRootComponent() {
        if (this.parent != null) {
            return this.parent.getRootComponent();
        } else {
            return this;
        }
    }

    /**
     * Delegates upward so every node of one tree reaches the same AtomicInteger.
     */
    public synchronized AtomicInteger getMaxId() {
        if (this.parent == null) {
            return this.maxId;
        } else {
            return this.parent.getMaxId();
        }
    }

    @Override
    public synchronized String getStoredId() {
        if (getRefStoredId() != null) {
            if (project != null) {
                return HashFactory.MD5(project.getName(), getRootComponent().getId(), getRefStoredId(), this.id);
            } else {
                return HashFactory.MD5(getRefStoredId(), this.id);
            }
        } else {
            if (getRootComponent().getId() == this.id) {
                if (project != null) {
                    return HashFactory.MD5(project.getName(), this.id);
                } else {
                    return HashFactory.MD5(this.id);
                }
            } else {
                if (project != null) {
                    return HashFactory.MD5(project.getName(), getRootComponent().getId(), this.id);
                } else {
                    return HashFactory.MD5(getRootComponent().getId(), this.id);
                }
            }
        }
    }

    public synchronized String getRefStoredId() {
        return refStoredId;
    }

    public synchronized void setRefStoredId(final String refStoredId) {
        this.refStoredId = refStoredId;
    }

    public synchronized void setOriginalStoredId(final String originalStoredId) {
        this.originalStoredId = originalStoredId;
    }

    /**
     * Marks the node so the WithoutRefs traversals skip it together with its subtree.
     */
    public synchronized void setAsRefrenceRoot() {
        this.isRefRoot = true;
    }

    public synchronized boolean isRefrenceRoot() {
        return isRefRoot;
    }

    public synchronized String getOriginalStoredId() {
        return originalStoredId;
    }

    public synchronized MProject getProject() {
        return project;
    }

    public synchronized void setProject(final MProject project) {
        this.project = project;
    }

    public synchronized VComponentDescriptor getDescriptor() {
        return descriptor;
    }

    public synchronized void setDescriptor(final VComponentDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public synchronized Component getVaadinComponent() {
        return vaadinComponent;
    }

    public synchronized void setVaadinComponent(final Component vaadinComponent) {
        this.vaadinComponent = vaadinComponent;
    }

    public synchronized int getId() {
        return id;
    }

    public synchronized MComponent setId(final int id) {
        this.id = id;
        return this;
    }

    public synchronized boolean isSelected() {
        return selected;
    }

    public synchronized void setSelected(final boolean value) {
        this.selected = value;
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized void setName(final String name) {
        this.name = name;
    }

    public synchronized String getDescription() {
        return description;
    }

    public synchronized void setDescription(final String description) {
        this.description = description;
    }

    public synchronized boolean isPrototype() {
        return prototype;
    }

    public synchronized void setPrototype(final boolean prototype) {
        this.prototype = prototype;
    }

    public synchronized boolean isLocked() {
        return locked;
    }

    public synchronized void setLocked(final boolean value) {
        this.locked = value;
    }

    /**
     * Also clears the child's parent, making it a root with its own counter and stored-id form.
     */
    public synchronized void removeChild(final MComponent child) {
        children.remove(child);
        child.setParent(null);
    }

    /**
     * Empties the list but leaves each former child's parent reference as it was.
     */
    public synchronized void removeChildren() {
        children.clear();
    }

    /**
     * The parent is set before insertion; the child is not taken out of any earlier parent's list.
     */
    public synchronized void addChild(final MComponent child) {
        child.setParent(this);
        children.add(child);
    }

    /**
     * The index follows List.add(int, E): 0 to size inclusive, otherwise
     * IndexOutOfBoundsException.
     */
    public synchronized void addChild(final MComponent child, final int indx) {
        child.setParent(this);
        children.add(indx, child);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public synchronized MComponent getParent() {
        return parent;
    }

    public synchronized void setParent(final MComponent parent) {
        this.parent = parent;
    }

    /**
     * Read-only view of the live list, so later additions and removals show through it.
     */
    public List<MComponent> getChildren() {
        return Collections.unmodifiableList(children);
    }

    /**
     * Replaces the current children with the given ones in order, setting each one's parent.
     */
    public synchronized void addAll(final List<MComponent> children) {
        this.children.clear();
        for (final MComponent child : children) {
            addChild(child);
        }
    }

    public synchronized List<MComponent> getAllDescendantsOrSelf() {
        final List<MComponent> descendants = new ArrayList<>();
        descendants.add(this);
        descendants.addAll(getAllDescendants());
        return descendants;
    }

    /**
     * Lists all direct children first, then each child's subtree in turn. For A with children B
     * and C, where B has child D, the result is [B, C, D].
     */
    public synchronized List<MComponent> getAllDescendants() {
        final List<MComponent> descendants = new ArrayList<>();
        descendants.addAll(children);
        for (final MComponent child : children) {
            descendants.addAll(child.getAllDescendants());
        }
        return descendants;
    }

    /**
     * Empty when this node is itself a reference root.
     */
    public synchronized List<MComponent> getAllDescendantsOrSelfWithoutRefs() {
        final List<MComponent> descendants = new ArrayList<>();
        if (!isRefrenceRoot()) {
            descendants.add(this);
            descendants.addAll(getAllDescendantsWithoutRefs());
        }
        return descendants;
    }

    /**
     * Walks in pre-order and skips whole subtrees under reference roots. For A with children B and
     * C, where B has child D, the result is [B, D, C]; if B were a reference root, it would be
     * only [C].
     */
    public synchronized List<MComponent> getAllDescendantsWithoutRefs() {
        final List<MComponent> descendants = new ArrayList<>();
        for (final MComponent child : children) {
            if (!child.isRefrenceRoot()) {
                descendants.add(child);
                descendants.addAll(child.getAllDescendantsWithoutRefs());
            }
        }
        return descendants;
    }

    public synchronized List<MComponent> getAllAnchestorsOrSelf() {
        final List<MComponent> anchestors = new ArrayList<>();
        anchestors.add(this);
        anchestors.addAll(getAllAnchestors());
        return anchestors;
    }

    /**
     * Nearest first: the parent, then the grandparent, up to the root; empty for a root.
     */
    public synchronized List<MComponent> getAllAnchestors() {
        final List<MComponent> anchestors = new ArrayList<>();
        if (parent != null) {
            anchestors.add(parent);
            anchestors.addAll(parent.getAllAnchestors());
        }
        return anchestors;
    }

    /**
     * Looks at ancestors only, never at this node itself.
     */
    public synchronized boolean hasAnchestorRef() {
        for (final MComponent anchestor : getAllAnchestors()) {
            if (anchestor.getRefStoredId() != null) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isRoot() {
        return parent == null;
    }

    public synchronized boolean isLeaf() {
        return children.isEmpty();
    }

    public synchronized String getHighlight() {
        return highlight;
    }

    public synchronized void setHighlight(final String str) {
        this.highlight = str;
    }

    public synchronized String getGenInterfaceName() {
        return genInterfaceName;
    }

    public synchronized void setGenInterfaceName(final String genInterfaceName) {
        this.genInterfaceName = genInterfaceName;
    }

    public synchronized String getGenClassName() {
        // Requires a project. Under automatic naming with interface name "Customer", this returns
        // "CustomerBase"; otherwise it returns the stored genClassName.
        return project.isAutomaticNaming() && getGenInterfaceName() != null ? getGenInterfaceName().concat("Base") : genClassName;
    }

    public synchronized void setGenClassName(final String genClassName) {
        this.genClassName = genClassName;
    }

    public synchronized String getGenJarName() {
        // Same rule as getGenClassName with a ".jar" suffix, for example "Customer.jar".
        return project.isAutomaticNaming() && getGenInterfaceName() != null ? getGenInterfaceName().concat(".jar") : genJarName;
    }

    public synchronized void setGenJarName(final String genJarName) {
        this.genJarName = genJarName;
    }

    public synchronized String getDefaultControllerName() {
        // First fills a blank stored name with the interface name plus "Controller", or plain
        // "Controller" without an interface name. Automatic naming then takes precedence, for
        // example "CustomerController".
        if (defaultControllerName == null || defaultControllerName.trim().isEmpty()) {
            this.defaultControllerName = genInterfaceName != null ? genInterfaceName.concat("Controller") : "Controller";
        }

        return project.isAutomaticNaming() && getGenInterfaceName() != null ? getGenInterfaceName().concat("Controller") : defaultControllerName;
    }

    public synchronized void setDefaultControllerName(final String defaultControllerName) {
        this.defaultControllerName = defaultControllerName;
    }

    public synchronized Color getColor() {
        return color;
    }

    public synchronized void setColor(final Color color) {
        this.color = color;
    }

    public synchronized String getGenGetterName() {
        // Strips spaces and brackets, removes the project's component-name prefix if the name
        // starts with it, then camelizes and builds the getter. For example, "my (Panel)" becomes
        // "myPanel" before the helpers run. Returns "" for a null name; otherwise a project must
        // be set.
        if (getName() != null) {
            String name = getName().replace(" ", "");
            name = name.replace("[", "");
            name = name.replace("]", "");
            name = name.replace("(", "");
            name = name.replace(")", "");
            name = name.replace("{", "");
            name = name.replace("}", "");

            if (project.getComponentNamePrefix() != null && name.startsWith(project.getComponentNamePrefix())) {
                name = name.substring(project.getComponentNamePrefix().length());
            }

            return JavaNamingHelper.getterMethodName(JavaNamingHelper.camelize(name.trim()));
        }
        return "";
    }

    public synchronized String getGenFieldName() {
        final String genGetterName = getGenGetterName();
        // Removes the leading "get" of the getter name before deriving the field name; an empty
        // getter name is passed through as is.
        if (genGetterName.startsWith("get")) {
            return JavaNamingHelper.fieldname(genGetterName.substring(3));
        } else {
            return JavaNamingHelper.fieldname(genGetterName);
        }
    }

    public synchronized Boolean isGenExposed() {
        // Null means no explicit choice, so DesignerVaadinComponents.isExposed decides.
        if (genExposed == null) {
            return DesignerVaadinComponents.isExposed(this);
        } else {
            return genExposed;
        }
    }

    public synchronized void setGenExposed(final Boolean exposed) {
        genExposed = exposed;
    }

    public synchronized String getGenPackage() {
        return genPackage;
    }

    public synchronized void setGenPackage(final String genPackage) {
        this.genPackage = genPackage;
    }

    /**
     * @return true if this MComponent is valid for export, false otherwise
     */
    public boolean isValidForExport() {
        // Checks the stored genClassName field, not the automatically derived one; the getter-name
        // check needs a project when a name is set.
        return notBlank(genPackage) && notBlank(genClassName) && notBlank(genInterfaceName) && notBlank(getGenGetterName());
    }

    private static boolean notBlank(final String value) {
        return value != null && !value.trim().isEmpty();
    }

    public List<MListenerDescriptor> getAvailableListeners(final Component component) {
        // Asks the descriptor's decorator for the given Vaadin component, so a descriptor must be
        // set.
        return getDescriptor().getSpecificDecorator(component).getListenerDescriptors();
    }

    /**
     * Returns the live synchronized set, so callers change this node's listeners directly.
     */
    public Set<MListener> getListeners() {
        return listeners;
    }

    public synchronized Date getDateCreated() {
        return dateCreated;
    }

    public synchronized void setDateCreated(final Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public synchronized Date getDateLastModified() {
        return dateLastModified;
    }

    public synchronized void setDateLastModified(final Date dateLastModified) {
        this.dateLastModified = dateLastModified;
    }

    public synchronized boolean isForceAbstract() {
        return forceAbstract;
    }

    public synchronized void setForceAbstract(final boolean forceAbstract) {
        this.forceAbstract = forceAbstract;
    }

    //// FORMS
    public boolean isGenerateContainerForm() {
        // Looks up the SpecialFeatures document whose _id is this node's stored id; returns false
        // when there is no document or no flag.
        final BasicDBObject o = new BasicDBObject("_id", getStoredId());
        final List<BasicDBObject> storeds = MStorage.findByCriteria("SpecialFeatures", o);
        if (!storeds.isEmpty()) {
            final BasicDBObject stored = storeds.get(0);
            return stored.containsField("generateContainerForm") ? stored.getBoolean("generateContainerForm") : false;
        } else {
            return false;
        }
    }

    public String getContainerFormName() {
        final BasicDBObject o = new BasicDBObject("_id", getStoredId());
        final List<BasicDBObject> storeds = MStorage.findByCriteria("SpecialFeatures", o);
        if (!storeds.isEmpty()) {
            final BasicDBObject stored = storeds.get(0);
            return stored.containsField("containerFormName") ? stored.getString("containerFormName") : null;
        } else {
            // With no document, the name is derived from the root: "CustomerPanel" becomes
            // "CustomerPanelForm" and then "CustomerForm". A document that lacks the field yields
            // null instead.
            return this.getRootComponent().getName().concat("Form").replace("Panel", "");
        }
    }

    public Class<?> getContainerFormFieldType(final MComponent field) {
        final BasicDBObject o = new BasicDBObject("_id", getStoredId());
        final List<BasicDBObject> storeds = MStorage.findByCriteria("SpecialFeatures", o);
        if (!storeds.isEmpty()) {
            final BasicDBObject stored = storeds.get(0);
            // field-types maps each field's stored id to a fully qualified class name.
            if (stored.containsField("field-types")) {
                final BasicDBObject fields = (BasicDBObject) stored.get("field-types");
                try {
                    return fields.containsField(field.getStoredId()) ? Class.forName(fields.getString(field.getStoredId()))
                            : JarGenerator.getFormFieldDefaultJavaTypes(field)[0];
                } catch (final ClassNotFoundException e) {
                    // A class name that fails to load is printed, and the method then falls
                    // through to the default type below.
                    e.printStackTrace();
                }
            }
        }
        // First entry of the generator's default Java types for this field.
        return JarGenerator.getFormFieldDefaultJavaTypes(field)[0];
    }

    public void setContainerFormFieldType(final MComponent field, final Class<?> type) {
        final BasicDBObject o = new BasicDBObject("_id", getStoredId());
        final List<BasicDBObject> storeds = MStorage.findByCriteria("SpecialFeatures", o);
        final BasicDBObject stored;
        // Without a document, a new one is built with the form flag on and a placeholder form
        // name, then filled like an existing one.
        if (storeds.isEmpty()) {
            stored = new BasicDBObject("_id", getStoredId());
            stored.put("generateContainerForm", true);
            stored.put("containerFormName", "???");
        } else {
            stored = storeds.get(0);
        }

        if (!stored.containsField("field-types")) {
            stored.put("field-types", new BasicDBObject());
        }
        final BasicDBObject fields = (BasicDBObject) stored.get("field-types");
        // Keyed by the field's stored id, so the entry follows that id and not the field object.
        fields.put(field.getStoredId(), type.getName());
        MStorage.save("SpecialFeatures", stored);
    }

    //// OVERRIDES
    @Override
    public int compareTo(final MComponent o) {
        // Orders by name and breaks ties by id; if either name is null, only ids are compared.
        if (name != null && o.name != null) {
            if (name.equals(o.name)) {
                return Integer.valueOf(this.id).compareTo(o.id);
            } else {
                return name.compareTo(o.name);
            }
        } else {
            return Integer.valueOf(this.id).compareTo(o.id);
        }
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("MComponent [id=");
        builder.append(id);
        builder.append(", prototype=");
        builder.append(prototype);
        builder.append(", name=");
        builder.append(name);
        builder.append(", locked=");
        builder.append(locked);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses only the stored id, matching equals.
        result = prime * result + ((getStoredId() == null) ? 0 : getStoredId().hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MComponent other = (MComponent) obj;
        // Two components are equal exactly when their stored ids match, whatever their other
        // fields.
        if (getStoredId() == null) {
            if (other.getStoredId() != null) {
                return false;
            }
        } else if (!getStoredId().equals(other.getStoredId())) {
            return false;
        }
        return true;
    }

}
