/*
 * Holds one design project's settings together with its in-memory component, code-snippet and
 * state collections, and is persisted through the MStorable base class. Identity rests on the
 * stored name: getStoredId hashes it, and equals, hashCode and compareTo compare only it. Most
 * accessors are synchronized on the instance, and several getters replace a null field with a
 * default on first read and keep it (jar name, component prefix, css, compliance level, version).
 * The prototype, missing and snippet collections are synchronized wrappers returned live, so
 * callers change them in place; snippets are filled by reloadCodeSnippets.
 */
package com.vd.core.model;

import com.vd.JaVaDeConfiguration;
import com.vd.core.vaadin.decorators.extra.HighlightGradient;
import com.vd.generator.JavaSrcDirCompiler;
import com.vd.persistence.MStorable;
import com.vd.persistence.MStorableFactoryMDB;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.tools.HashFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("serial")
public final class MProject extends MStorable.MStorableAbstract<MProject> implements Serializable, Comparable<MProject> {

	private static final long serialVersionUID = 1L;

	/**
	 * Public, final and atomic, so it is read and flipped without taking the instance lock; it
	 * starts true for every new project.
	 */
	public final AtomicBoolean loadComponents = new AtomicBoolean(true);

	/**
	 * The version of the Vaadin that this project was developed for.
	 */
	private String version;

	/**
	 * The vaadin version that is saved
	 */
	private String vaadinVersion;

	public synchronized String getVaadinVersion() {
		return vaadinVersion;
	}

	public synchronized void setVaadinVersion(String vaadinVersion) {
		// The argument is not stored as given: it is matched against the configured Vaadin
		// versions, and the version string of the best match is kept.
		this.vaadinVersion = JaVaDeConfiguration.INSTANCE.getVaadinVersions().getBestVersion(vaadinVersion).getVersion();
	}

	/**
	 * TreeSet keeps prototypes sorted by MComponent's natural ordering; the synchronized wrapper
	 * guards single calls, but iteration still needs a block synchronized on the set itself.
	 */
	private final Set<MComponent> prototypes = Collections
			.synchronizedSet(new TreeSet<MComponent>());

	/*
	 * Missing component references that have become missing
	 */
	private final Set<MComponent> missings = Collections
			.synchronizedSet(new TreeSet<MComponent>());

	/**
	 * Generated code snippet names
	 */
	private final List<String> generatedCodeSnippetNames = Collections
			.synchronizedList(new ArrayList<String>());

	/*
	 * Code snippets are kept separately. Adding a snippet replaces an equal one
	 * that is already present. The collection is filled by
	 * reloadCodeSnippets(), which calls
	 * MStorableFactoryMDB.loadCodeSnippets(MProject).
	 */
	private final Collection<MCodeSnippet> codeSnippets = Collections
			.synchronizedCollection(new TreeSet<MCodeSnippet>() {
				@Override
				public boolean add(MCodeSnippet e) {
					// TreeSet.add keeps the element already present and returns false when
					// compareTo finds an equal one, so removing it first makes the new instance
					// the stored one and makes add return true.
					if (this.contains(e)) {
						this.remove(e);
					}
					return super.add(e);
				}
			});

	private String name;
	private String nameOverride;
	private String password;
	private String description;
	private String defaultPackage;
	private String jarName;
	private String componentNamePrefix;
	private HighlightGradient gradient;
	private boolean defaultFullSizeLayouts;
	private boolean defaultSpacingTrue;

	private boolean generateControllerGetters;

	private boolean generateSimpleCallbacks;

	private boolean passCallbackEvents;

	private String css;

	private String complianceLevel;

	/**
	 * Fallback count that getPrototypesCount reports only while the prototypes set is empty.
	 */
	private int prototypesCount;

	/**
	 * Untouchable projects are always reported as locked
	 */
	private boolean untouchable;

	private boolean visible;

	/**
	 * If this project is available to reference by other projects
	 */
	private boolean referenceable;

	/**
	 * Generate code fields for components
	 */
	private boolean generatePrototypeFields;

	/**
	 * Generate button controllers
	 */
	private boolean generateButtons;

	/**
	 * Generate link controllers
	 */
	private boolean generateLinks;

	/**
	 * If set, we will generate getters and setters for the prototype fields;
	 * only effective when prototype fields are generated
	 */
	private boolean generatePrototypeFieldsSetters;

	/*
	 * If set, means an external party or an individual owns the project
	 */
	private String projectOwner;

	/*
	 * If set, the names of the prototypes are given automatically
	 */
	private boolean automaticNaming;

	/*
	 * If set, code snippet templates will be generated and added to the project
	 */
	private boolean generateCodeSnippets;

	/**
	 * If set, the active dirty container is highlighted
	 */
	private boolean autoHighlightContainers;

	private boolean focusOnClick;

	private boolean showOtherProperties;

	/**
	 * Project states
	 */
	private final Collection<MState> states;

	/**
	 * Here initialize runs before states is assigned and in the named constructor after; either
	 * order works because initialize never touches name or states.
	 */
	public MProject() {
		initialize();
		this.states = new HashSet<MState>();
	}

	public MProject(final String name) {
		this.name = name;
		this.states = new HashSet<MState>();
		initialize();
	}

	private void initialize() {
		this.visible = true;
		this.referenceable = false;
		this.gradient = HighlightGradient.BLUE;
		this.defaultFullSizeLayouts = true;
		this.defaultSpacingTrue = true;
		this.generateControllerGetters = false;
		this.generateSimpleCallbacks = true;
		this.passCallbackEvents = false;
		this.locked = false;
		this.css = null;
		this.untouchable = false;
		this.generatePrototypeFields = true;
		this.generateButtons = true;
		this.generateLinks = true;
		this.generatePrototypeFieldsSetters = true;
		this.automaticNaming = false;
		this.autoHighlightContainers = true;
		this.focusOnClick = false;
		this.showOtherProperties = true;
		this.version = "1.0";
		this.generateCodeSnippets = true;
		// Each constructor calls initialize once, so a new project starts with every
		// MCodeSnippet.MAPPING value listed exactly once.
		generatedCodeSnippetNames.addAll(MCodeSnippet.MAPPING.values());
		this.defaultPackage = "com.javade";
	}

	public final synchronized boolean isUntouchable() {
		return untouchable;
	}

	public final synchronized void setUntouchable(boolean untouchable) {
		this.untouchable = untouchable;
	}

	@Override
	public synchronized String getStoredId() {
		// Hashes the raw name, not the override, so setting a name override never changes the
		// persisted id, while setName does.
		return HashFactory.MD5(this.name);
	}

	/**
	 * Unlike getName(), ignores any name override.
	 * 
	 * @return The name that appears in the database
	 */
	public synchronized String getConstantName() {
		return this.name;
	}

	public synchronized String getName() {

		// An override made only of whitespace counts as absent and the stored name is returned; a
		// non-blank override is returned untrimmed.
		if (this.nameOverride != null && !this.nameOverride.trim().isEmpty()) {
			return this.nameOverride;
		} else {
			return this.name;
		}
	}

	public synchronized void setName(String name) {
		this.name = name;
	}

	public synchronized String getNameOverride() {
		return this.nameOverride;
	}

	public synchronized void setNameOverride(String name) {
		this.nameOverride = name;
	}

	/**
	 * Explicit lock flag; untouchable projects are locked regardless
	 */
	private boolean locked;

	public synchronized boolean isLocked() {
		// An untouchable project reports locked even after setLocked(false).
		return this.untouchable || this.locked;
	}

	public synchronized void setLocked(boolean locked) {
		this.locked = locked;
	}

	public final synchronized String getPassword() {
		return this.password;
	}

	public final synchronized void setPassword(String password) {
		this.password = password;
	}

	public synchronized String getDescription() {
		return this.description;
	}

	public synchronized void setDescription(String description) {
		this.description = description;
	}

	public synchronized String getDefaultPackage() {
		// Same fallback package that initialize assigns, so callers never get null.
		return this.defaultPackage != null ? this.defaultPackage : "com.javade";
	}

	public synchronized void setDefaultPackage(String defaultPackage) {
		this.defaultPackage = defaultPackage;
	}

	public synchronized String getJarName() {
		// Computed once and cached, so later renames or overrides do not change the jar name
		// unless setJarName is called. Example: name "My Shop" becomes "MyShop", is camelized, and
		// ".jar" is appended.
		if (this.jarName == null) {
			if (this.getName() != null) {
				// strip spaces since allowed in the name of the project but not
				// on the generated jar file name
				this.jarName = JavaNamingHelper.camelize(this.getName()
						.replace(" ", "")).concat(".jar");
			} else {
				// Here the whole string, extension included, goes through camelize.
				this.jarName = JavaNamingHelper
						.camelize("Project.jar");
			}
		}
		return this.jarName;
	}

	public synchronized void setJarName(String jarName) {
		this.jarName = jarName;
	}

	public synchronized String getComponentNamePrefix() {
		if (this.componentNamePrefix == null) {
			// A null prefix is replaced by the empty string and kept, so generated names get no
			// prefix.
			this.componentNamePrefix = "";
		}
		return this.componentNamePrefix;
	}

	public synchronized void setComponentNamePrefix(String componentNamePrefix) {
		this.componentNamePrefix = componentNamePrefix;
	}

	/**
	 * Not synchronized on the project; the returned set is the live synchronized collection, not a
	 * copy.
	 */
	public Set<MComponent> getPrototypes() {
		return this.prototypes;
	}

	public synchronized HighlightGradient getGradient() {
		return this.gradient;
	}

	public synchronized void setGradient(HighlightGradient gradient) {
		this.gradient = gradient;
	}

	public synchronized boolean isDefaultFullSizeLayouts() {
		return this.defaultFullSizeLayouts;
	}

	public synchronized void setDefaultFullSizeLayouts(
			boolean defaultFullSizeLayouts) {
		this.defaultFullSizeLayouts = defaultFullSizeLayouts;
	}

	public synchronized boolean isDefaultSpacingTrue() {
		return this.defaultSpacingTrue;
	}

	public synchronized void setDefaultSpacingTrue(boolean defaultSpacingTrue) {
		this.defaultSpacingTrue = defaultSpacingTrue;
	}

	public synchronized boolean isGenerateControllerGetters() {
		return this.generateControllerGetters;
	}

	public synchronized void setGenerateControllerGetters(
			boolean generateControllerGetters) {
		this.generateControllerGetters = generateControllerGetters;
	}

	public synchronized boolean isGenerateSimpleCallbacks() {
		return this.generateSimpleCallbacks;
	}

	public synchronized void setGenerateSimpleCallbacks(
			boolean generateSimpleCallbacks) {
		this.generateSimpleCallbacks = generateSimpleCallbacks;
	}

	public synchronized boolean isPassCallbackEvents() {
		return this.passCallbackEvents;
	}

	public synchronized void setPassCallbackEvents(boolean passCallbackEvents) {
		this.passCallbackEvents = passCallbackEvents;
	}

	public Set<MComponent> getMissings() {
		return this.missings;
	}

	public synchronized String getCss() {
		if (this.css == null) {
			// A null stylesheet is stored back as the empty string.
			this.css = "";
		}
		return this.css;
	}

	public synchronized void setCss(String css) {
		this.css = css;
	}

	public synchronized String getComplianceLevel() {
		if (this.complianceLevel == null) {
			// Falls back to the compiler's default level and caches it, so later changes to that
			// default do not reach this project.
			this.complianceLevel = JavaSrcDirCompiler.DEFAULT_COMPLIANCE_LEVEL;
		}
		return this.complianceLevel;
	}

	public synchronized void setComplianceLevel(String complianceLevel) {
		this.complianceLevel = complianceLevel;
	}

	public synchronized int getPrototypesCount() {
		// Example: with no prototypes loaded and a stored count of 5 this returns 5; after 3
		// prototypes are loaded it returns 3 and ignores the stored count.
		return this.getPrototypes().isEmpty() ? this.prototypesCount : this
				.getPrototypes().size();
	}

	public synchronized void setPrototypesCount(int prototypesCount) {
		this.prototypesCount = prototypesCount;
	}

	public synchronized boolean isVisible() {
		return this.visible;
	}

	public synchronized void setVisible(boolean visible) {
		this.visible = visible;
	}

	public synchronized boolean isReferenceable() {
		return this.referenceable;
	}

	public synchronized void setReferenceable(boolean referenceable) {
		this.referenceable = referenceable;
	}

	public synchronized boolean isGeneratePrototypeFields() {
		return this.generatePrototypeFields;
	}

	public synchronized boolean isGeneratePrototypeFieldsSetters() {
		// Setters only make sense on generated fields, so with generatePrototypeFields false this
		// returns false whatever the setters flag holds.
		return this.generatePrototypeFieldsSetters
				&& this.isGeneratePrototypeFields();
	}

	public synchronized void setGeneratePrototypeFields(
			boolean generatePrototypeFields) {
		this.generatePrototypeFields = generatePrototypeFields;
	}

	public synchronized void setGeneratePrototypeFieldsSetters(
			boolean generatePrototypeFieldsSetters) {
		this.generatePrototypeFieldsSetters = generatePrototypeFieldsSetters;
	}

	public synchronized boolean isGenerateButtons() {
		return this.generateButtons;
	}

	public synchronized void setGenerateButtons(boolean generateButtons) {
		this.generateButtons = generateButtons;
	}

	public synchronized boolean isGenerateLinks() {
		return this.generateLinks;
	}

	public synchronized void setGenerateLinks(boolean generateLinks) {
		this.generateLinks = generateLinks;
	}

	public Collection<MCodeSnippet> getCodeSnippets() {
		return this.codeSnippets;
	}

	public void reloadCodeSnippets() {
		// Not synchronized; the factory receives this project and fills the snippet collection.
		MStorableFactoryMDB.loadCodeSnippets(this);
	}

	public final synchronized String getProjectOwner() {
		return this.projectOwner;
	}

	public final synchronized void setProjectOwner(String projectOwner) {
		this.projectOwner = projectOwner;
	}

	public final synchronized boolean isAutomaticNaming() {
		return this.automaticNaming;
	}

	public final synchronized void setAutomaticNaming(boolean automaticNaming) {
		this.automaticNaming = automaticNaming;
	}

	public final synchronized boolean isGenerateCodeSnippets() {
		return this.generateCodeSnippets;
	}

	public final synchronized void setGenerateCodeSnippets(
			boolean generateCodeSnippets) {
		this.generateCodeSnippets = generateCodeSnippets;
	}

	public final synchronized boolean isAutoHighlightContainers() {
		return this.autoHighlightContainers;
	}

	public final synchronized void setAutoHighlightContainers(
			boolean autoHighlightContainers) {
		this.autoHighlightContainers = autoHighlightContainers;
	}

	public final synchronized boolean isFocusOnClick() {
		return this.focusOnClick;
	}

	public final synchronized void setFocusOnClick(boolean focusOnClick) {
		this.focusOnClick = focusOnClick;
	}

	public final synchronized boolean isShowOtherProperties() {
		return this.showOtherProperties;
	}

	public final synchronized void setShowOtherProperties(
			boolean showOtherProperties) {
		this.showOtherProperties = showOtherProperties;
	}

	public final synchronized List<String> getGeneratedCodeSnippetNames() {
		// Returns the live synchronized list, so callers' edits change the project's list.
		return generatedCodeSnippetNames;
	}

	public synchronized String getVersion() {
		// initialize sets "1.0", so this default applies only when the field is null by other
		// means, and it is stored on first read.
		if (this.version == null) {
			this.version = JaVaDeConfiguration.INSTANCE
					.getDefaultVaadinVersion();
		}
		return this.version;
	}

	public synchronized void setVersion(String version) {
		// A null argument is turned into the configured default Vaadin version, so the field is
		// never set to null here.
		if (version == null) {
			version = JaVaDeConfiguration.INSTANCE.getDefaultVaadinVersion();
		}
		this.version = version;
	}

	// ---- states -----------------------------------------------------------

	public Collection<MState> getStates() {
		// Read-only view of the live set, so state changes must go through addState, newState or
		// removeState; none of these are synchronized.
		return Collections.unmodifiableCollection(this.states);
	}

	public MState newState(final String name, final String description) {
		// The new state is created with this project as its owner and is registered right away.
		MState state = new MStateImpl(this, name, description);
		return this.addState(state);
	}

	public MState addState(final MState state) {
		// HashSet ignores a state equal to one already present, but the argument is still
		// returned.
		this.states.add(state);
		return state;
	}

	/**
	 * Returns the argument whether or not it was present.
	 */
	public MState removeState(final MState state) {
		this.states.remove(state);
		return state;
	}

	public MState getStateByName(final String name) {
		// Linear scan returning the first state whose name equals the argument, or null when none
		// matches or there are no states.
		for (MState state : this.states) {
			if (state.getName().equals(name)) {
				return state;
			}
		}
		return null;
	}

	// ---- overridden methods -----------------------------------------------

	@Override
	public int compareTo(MProject o) {
		// Orders by the raw name only, which keeps the ordering consistent with equals.
		return this.name.compareTo(o.name);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Without a name, the stored id is shown instead.
		if (this.name != null) {
			builder.append("MProject [name=");
			builder.append(this.name);
			builder.append("]");
		} else {
			builder.append("MProject [storedId=");
			builder.append(this.getStoredId());
			builder.append("]");
		}
		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Built from the name only, matching equals; renaming a project while it sits in a
		// hash-based collection keeps it in the bucket of its old name.
		result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison instead of instanceof, so only MProject instances compare equal.
		if (this.getClass() != obj.getClass())
			return false;
		final MProject other = (MProject) obj;
		// Two projects with null names are equal; otherwise the raw names must match, and the
		// override is ignored.
		if (this.name == null) {
			if (other.name != null)
				return false;
		} else if (!this.name.equals(other.name))
			return false;
		return true;
	}
}
