/*
 * Edits the prototypes of one project. Palette entries call add, the prototype combo calls open,
 * and tree selection calls refreshProperties. Everything else runs through refresh, which rebuilds
 * the tree, the preview and the property form from the root and selected fields. The decorator
 * forms call back through the DesignerCallbacks methods, which change the model in place. save
 * writes back only the prototypes recorded in opened, together with the project itself. code, jar
 * and export work on the model in memory, not on storage.
 */
package com.vd.layout;

import com.cc.jcg.MAnnotation;
import com.cc.jcg.MClass;
import com.cc.jcg.MEnum;
import com.cc.jcg.MGeneratedCodeListener;
import com.cc.jcg.MInterface;
import com.cc.jcg.MJavaFile;
import com.vaadin.data.Property;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.FileResource;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.Label;
import com.vaadin.ui.Layout;
import com.vaadin.ui.Panel;
import com.vaadin.ui.SingleComponentContainer;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Tree;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.themes.ValoTheme;
import com.vd.core.DesignerCallbacks;
import com.vd.core.DesignerVaadinComponents;
import com.vd.core.model.MComponent;
import com.vd.core.model.MListener;
import com.vd.core.model.MProject;
import com.vd.core.vaadin.MComponentDecorator;
import com.vd.core.vaadin.VComponentDecorator;
import com.vd.core.vaadin.VComponentDescriptor;
import com.vd.core.vaadin.VComponentDescriptorPrototypeRef;
import com.vd.core.vaadin.VComponentSpecificDecorator;
import com.vd.core.vaadin.decorators.CSSDecorator;
import com.vd.deprecated.StandaloneComponent;
import com.vd.deprecated.StandaloneExportConf;
import com.vd.formatter.JavaCodeFormatter;
import com.vd.gen.VaadinComponents;
import com.vd.generator.JarGenerator;
import com.vd.listeners.MListenerDescriptor;
import com.vd.persistence.MStorage;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.EButtonLink;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.components.EPopUpConfirmation;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.components.EVerticalLayout;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.EFieldsTraversers;
import com.vd.runtime.tools.ENotifications;
import com.vd.runtime.tools.HTML;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.io.FileUtils;

/**
 * The designer screen of one open project: palette (left), prototypes and component tree (tree),
 * live preview with the project actions (right) and the property forms of the selected component
 * (properties). It is the DesignerCallbacks every decorator form calls back.
 */
public class Designer extends DesignerLayout implements DesignerCallbacks {

	private static final long serialVersionUID = 1L;
	/**
	 * Warning shared by code and jar when the generator has no prototype it can use.
	 */
	private static final String NOTHING_TO_BUILD = "no prototype has a package, an interface and a class name";
	/**
	 * Supplies the prototypes, the lock flag, defaults for new components and the generator
	 * settings.
	 */
	private final MProject project;
	/** Prototypes opened here; the forms edit them in place, so Save stores them all. */
	private final Set<MComponent> opened = new HashSet<MComponent>();
	/**
	 * Items are the root MComponents and captions are their names; changing the value opens that
	 * prototype.
	 */
	final ComboBox prototypes = new ComboBox();
	/**
	 * Holds the MComponents of the open prototype; refresh rebuilds it from scratch each time.
	 */
	final Tree tree = new Tree();
	/** The style "preview" makes VComponentDecoratorBaseParent treat the root as parentless. */
	final EVerticalLayout preview = new EVerticalLayout().setFullSize(true, false, "preview");
	/**
	 * The open prototype; when it is null, the next palette choice creates a new prototype instead
	 * of a child.
	 */
	MComponent root;
	/**
	 * The component whose form is shown; add climbs from it to find the target container.
	 */
	MComponent selected;

	public Designer(final MProject project) {
		this.project = project;

		final EVerticalLayout entries = new EVerticalLayout();
		// One palette entry per built-in descriptor, with the simple name of the component type as
		// its caption.
		for (final VComponentDescriptor<?> descriptor : VaadinComponents.getVaadinComponents()) {
			addEntry(entries, descriptor.getComponentType().getSimpleName(), descriptor);
		}
		// The prototypes of the referenceable projects, each used by reference.
		for (final MProject referenceable : MStorage.loadProjects(false, false, true)) {
			for (final MComponent prototype : MStorage.loadPrototypes(referenceable, false)) {
				addEntry(entries, prototype.getName() + " (" + referenceable.getName() + ")",
						new VComponentDescriptorPrototypeRef(prototype));
			}
		}
		addPanel(left(), entries);

		prototypes.setWidth("100%");
		prototypes.setInputPrompt("prototype");
		// The copy into a TreeSet lists the prototypes in their natural order without reordering
		// the project's own collection.
		for (final MComponent prototype : new TreeSet<MComponent>(project.getPrototypes())) {
			prototypes.addItem(prototype);
			prototypes.setItemCaption(prototype, prototype.getName());
		}
		prototypes.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				// Also fires when "new" or delete sets the value to null, and open(null) then
				// clears root and selected.
				open((MComponent) prototypes.getValue());
			}
		});
		tree().addComponent(prototypes);
		// "new" only closes the open prototype: the next palette choice starts a new one.
		tree().addComponent(new EHorizontalLayout(new EButton("new", new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// Setting null triggers the combo's listener, so the actual reset happens in open.
				prototypes.setValue(null);
			}
		}), new EButton("delete", new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				deletePrototype();
			}
		})).set(false, true));
		// Stops the user from clearing the tree selection, which would otherwise leave no form.
		tree.setNullSelectionAllowed(false);
		tree.addValueChangeListener(new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				// refresh calls tree.select(selected) and then refreshProperties itself; skipping
				// the already selected item keeps that form from being built twice, and the null
				// check ignores the event fired when the items are cleared.
				if (tree.getValue() != null && tree.getValue() != selected) {
					selected = (MComponent) tree.getValue();
					refreshProperties();
				}
			}
		});
		addPanel(tree(), tree);
		tree().addComponent(new EButton("remove", new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				remove();
			}
		}));

		final EHorizontalLayout actions = new EHorizontalLayout(new EButton("Save", new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				save();
			}
		}), new EButton("Code", new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				code();
			}
		}), new EButton("Jar", new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				jar();
			}
		}), new EButton("Export", new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				export();
			}
		}), new EButton("Home", new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// Replaces the whole UI content; save is not called first.
				UI.getCurrent().setContent(new Home());
			}
		})).set(false, true);
		right().addComponent(actions);
		right().addComponent(preview);
		// An expand ratio of 1 lets the preview take the height the actions row leaves over.
		right().setExpandRatio(preview, 1);

		// With root still null, this shows the placeholder label and an empty property column.
		refresh();
	}

	private void addEntry(final EVerticalLayout entries, final String caption,
			final VComponentDescriptor<?> descriptor) {
		// Each entry captures its own descriptor, so a click adds exactly that type.
		final EButtonLink entry = new EButtonLink(caption);
		entry.addStyleName(ValoTheme.BUTTON_SMALL);
		entry.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				add(descriptor);
			}
		});
		entries.addComponent(entry);
	}

	/**
	 * Adds a scrolling panel that takes all the height the column leaves over.
	 */
	private static void addPanel(final VerticalLayout column, final Component content) {
		final Panel panel = new Panel(content);
		panel.setSizeFull();
		column.addComponent(panel);
		column.setExpandRatio(panel, 1);
	}

	private boolean isLocked(final MComponent mComponent) {
		// A locked project locks every component, whatever the component's own flag says.
		return mComponent.isLocked() || project.isLocked();
	}

	/**
	 * Every caller sets the owner on each decorator it uses from this set before calling anything
	 * else on it.
	 */
	@SuppressWarnings("unchecked")
	private static TreeSet<VComponentDecorator> decorators(final MComponent mComponent) {
		return mComponent.getDescriptor().getDecorators(mComponent.getVaadinComponent());
	}

	/**
	 * Loads the stored values of the component's decorators that depend, or do not depend, on its
	 * parent, as the loader does.
	 */
	private static void load(final MComponent mComponent, final boolean dependsOnParent) {
		// refactorType uses both halves: false for the retyped component, and true for its
		// children, whose parent has changed.
		for (final VComponentDecorator decorator : decorators(mComponent)) {
			if (decorator.isDependsOnParent() == dependsOnParent) {
				decorator.setOwner(mComponent);
				decorator.getStorer().load();
			}
		}
	}

	private static void attach(final Component parent, final Component child) {
		// Any parent that is not a ComponentContainer is cast to SingleComponentContainer; any
		// other type would throw ClassCastException.
		if (parent instanceof ComponentContainer) {
			((ComponentContainer) parent).addComponent(child);
		} else {
			((SingleComponentContainer) parent).setContent(child);
		}
	}

	/**
	 * The prefix with '#' replaced by the lowest number no given component's name uses yet.
	 */
	private static String nextName(final String prefix, final Collection<MComponent> taken) {
		// Example: prefix "Button" becomes "Button#"; with Button1 and Button2 taken, the loop
		// stops at 3 and returns "Button3". String.replace substitutes every '#', so "a#b#" with i
		// = 1 gives "a1b1". With no names taken, the result uses 1.
		final String pattern = prefix.contains("#") ? prefix : prefix + "#";
		final Set<String> names = new HashSet<String>();
		for (final MComponent mComponent : taken) {
			names.add(mComponent.getName());
		}
		int i = 1;
		while (names.contains(pattern.replace("#", String.valueOf(i)))) {
			i++;
		}
		return pattern.replace("#", String.valueOf(i));
	}

	/**
	 * Adds a new component to the selected container (or the nearest container above the selected
	 * component); with no prototype open it starts a new prototype of that type instead.
	 */
	void add(final VComponentDescriptor<?> descriptor) {
		// Climbs to the nearest container ancestor; the result is null when nothing is selected or
		// no ancestor is a container.
		MComponent parent = selected;
		while (parent != null && !parent.getDescriptor().isContainer()) {
			parent = parent.getParent();
		}
		// && binds tighter than ||, so a locked project always blocks. With a prototype open, the
		// add also needs an unlocked container, and a single-component container must still be
		// empty. With no prototype open, the parent checks do not apply.
		if (project.isLocked() || root != null && (parent == null || parent.isLocked()
				|| parent.getVaadinComponent() instanceof SingleComponentContainer && parent.hasChildren())) {
			ENotifications.warning("select an unlocked container with room for a "
					+ descriptor.getComponentType().getSimpleName());
			return;
		}
		final MComponent mComponent = new MComponent(descriptor);
		mComponent.setProject(project);
		mComponent.setVaadinComponent(descriptor.newComponent());
		// A reference is stored as a prototype naming the referenced one; loading fills its tree.
		if (descriptor instanceof VComponentDescriptorPrototypeRef) {
			mComponent.setPrototype(true);
			mComponent.setRefStoredId(((VComponentDescriptorPrototypeRef) descriptor).getRefPrototype().getStoredId());
		}
		// No prototype is open, so the component becomes a new root. Its name must differ from
		// those of the project's prototypes.
		if (root == null) {
			mComponent.setPrototype(true);
			mComponent.setName(nextName(mComponent.getName(), project.getPrototypes()));
			// Export names, so that code and jar generation take the new prototype.
			mComponent.setGenPackage(project.getDefaultPackage());
			// For example, a camelized name X gives the interface X and the class XBase.
			mComponent.setGenInterfaceName(JavaNamingHelper.camelize(mComponent.getName()));
			mComponent.setGenClassName(mComponent.getGenInterfaceName() + "Base");
		} else {
			// Ids come from the root's counter, so each new child gets the next unused number
			// within its prototype.
			mComponent.setId(root.getMaxId().incrementAndGet());
			mComponent.setName(nextName(mComponent.getName(), root.getAllDescendantsOrSelf()));
			// The model and the Vaadin tree are updated together so that they stay in step.
			parent.addChild(mComponent);
			attach(parent.getVaadinComponent(), mComponent.getVaadinComponent());
		}
		if (mComponent.getVaadinComponent() instanceof ComponentContainer && project.isDefaultFullSizeLayouts()) {
			mComponent.getVaadinComponent().setSizeFull();
		}
		if (mComponent.getVaadinComponent() instanceof Layout.SpacingHandler && project.isDefaultSpacingTrue()) {
			((Layout.SpacingHandler) mComponent.getVaadinComponent()).setSpacing(true);
		}
		if (project.isAutoHighlightContainers() && DesignerVaadinComponents.isHighlighted(descriptor)) {
			// The style index is the ancestor count mod 10, so depth 12 uses index 2 and the
			// styles repeat every ten levels.
			mComponent.setHighlight(project.getGradient().getStyle(mComponent.getAllAnchestors().size() % 10));
			mComponent.getVaadinComponent().addStyleName(mComponent.getHighlight());
		}
		// Setting the combo's value fires its listener, so open sets root and selected and
		// refreshes for the new prototype.
		if (root == null) {
			project.getPrototypes().add(mComponent);
			prototypes.addItem(mComponent);
			prototypes.setItemCaption(mComponent, mComponent.getName());
			prototypes.setValue(mComponent);
		} else {
			selected = mComponent;
			refresh();
		}
	}

	/**
	 * Opens a prototype, or none. Prototypes load on worker threads without a Page, so the stored
	 * CSS of the root is injected here.
	 */
	private void open(final MComponent prototype) {
		root = prototype;
		selected = prototype;
		if (prototype != null) {
			// Recording the prototype here is what lets save store the edits made to it.
			opened.add(prototype);
			// Only the CSSDecorator is touched, and its owner is set before setCSS, as with every
			// other decorator use.
			for (final VComponentDecorator decorator : decorators(prototype)) {
				if (decorator instanceof CSSDecorator) {
					decorator.setOwner(prototype);
					((CSSDecorator) decorator).setCSS(null);
				}
			}
		}
		refresh();
	}

	void remove() {
		// The root cannot be removed here; deleting a whole prototype goes through
		// deletePrototype.
		if (selected == null || selected.isRoot() || isLocked(selected)) {
			ENotifications.warning("only unlocked components below the prototype root can be removed");
			return;
		}
		final MComponent parent = selected.getParent();
		// Mirrors attach: a multi-child container removes the child, and a single-component
		// container clears its content.
		if (parent.getVaadinComponent() instanceof ComponentContainer) {
			((ComponentContainer) parent.getVaadinComponent()).removeComponent(selected.getVaadinComponent());
		} else {
			((SingleComponentContainer) parent.getVaadinComponent()).setContent(null);
		}
		// The model is updated after the Vaadin parent lets go, and the selection moves to the
		// parent, which always exists because the root is excluded.
		parent.removeChild(selected);
		selected = parent;
		refresh();
	}

	private void deletePrototype() {
		// Captured now so the confirmation acts on the prototype that was open when the dialog was
		// shown.
		final MComponent prototype = root;
		if (prototype == null || isLocked(prototype)) {
			ENotifications.warning("open an unlocked prototype to delete it");
			return;
		}
		new EPopUpConfirmation.EPopUpAreYouSure("Are you sure?") {
			private static final long serialVersionUID = 1L;

			@Override
			protected String getMessage() {
				return "Delete prototype '" + prototype.getName() + "'";
			}

			@Override
			protected void onRightClick() {
				// The stored prototype is deleted, then dropped from the project and from opened
				// so that save cannot write it back. The project is saved without it, and the
				// value is cleared, which opens nothing, before the item leaves the combo.
				prototype.getStorer().delete();
				project.getPrototypes().remove(prototype);
				opened.remove(prototype);
				project.getStorer().save();
				prototypes.setValue(null);
				prototypes.removeItem(prototype);
			}

			// Cancelling changes nothing.
			@Override
			protected void onLeftClick() {
			}
		}.show();
	}

	void save() {
		// Prototypes never opened in this session are not written; they are already stored as
		// loaded.
		for (final MComponent prototype : opened) {
			prototype.getStorer().save();
		}
		project.getStorer().save();
		ENotifications.tray("saved " + project.getName());
	}

	/**
	 * The export view of the open prototype: the names its export conf shows (all of them, and
	 * validated, for a plain prototype), bound to the prototype; Save stores them.
	 */
	void export() {
		final MComponent prototype = root;
		// An export conf exists only when the root's Vaadin component is a StandaloneComponent.
		final StandaloneExportConf conf = prototype != null && prototype.getVaadinComponent() instanceof StandaloneComponent
				? ((StandaloneComponent) prototype.getVaadinComponent()).getExportConf() : null;
		// Blocked when no prototype is open, or when its conf exists but turns the export view
		// off.
		if (prototype == null || conf != null && !conf.isExportViewActive()) {
			ENotifications.warning("open a prototype to name its generated types");
			return;
		}
		final String[] names = { "genPackage", "genJarName", "genInterfaceName", "genClassName", "defaultControllerName" };
		// Parallel by index to names; for example, visible[2] decides whether the genInterfaceName
		// field is shown.
		final boolean[] visible = conf == null ? new boolean[] { true, true, true, true, true } : new boolean[] {
				conf.isGenPackageVisible(), conf.isGenJarNameVisible(), conf.isGenInterfaceNameVisible(),
				conf.isGenClassNameVisible(), conf.isDefaultControllerNameVisible() };
		final EBeanFieldGroup<MComponent> group = new EBeanFieldGroup<MComponent>(MComponent.class);
		group.setItemDataSource(prototype);
		final EVerticalLayout content = new EVerticalLayout(true, true);
		for (int i = 0; i < names.length; i++) {
			if (visible[i]) {
				content.addComponent(group.buildAndBindTextField(names[i]));
			}
		}
		content.addComponent(new EButton("ok", new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// A plain prototype with no conf is always validated; a conf can turn the
				// validation off.
				if ((conf == null || conf.areValidationsActive()) && !prototype.isValidForExport()) {
					ENotifications.warning("export needs a package, an interface and a class name");
				} else {
					EPopUpWindow.closeOwnerWindow(content);
					refreshProperties();
				}
			}
		}));
		EFieldsTraversers.setAllFieldsFullWidth(content);
		new EPopUpWindow("Export of '" + prototype.getName() + "'", content, "400px", "-1").show();
	}

	/**
	 * The selected component's event callbacks, each with remove, then one of its listeners with
	 * a controller name to add.
	 */
	private void addCallbacks(final VerticalLayout form, final boolean locked) {
		final MComponent component = selected;
		form.addComponent(HTML.Label(HTML.h3("Event Callbacks")));
		// The TreeSet copy lists the callbacks in the listeners' natural order.
		for (final MListener listener : new TreeSet<MListener>(component.getListeners())) {
			final EButton remove = new EButton("remove", new Button.ClickListener() {
				private static final long serialVersionUID = 1L;

				@Override
				public void buttonClick(Button.ClickEvent event) {
					// Removes the listener from the component and deletes its stored copy right
					// away, not at save.
					component.getListeners().remove(listener);
					listener.getStorer().delete();
					refreshProperties();
				}
			});
			remove.setEnabled(!locked);
			form.addComponent(new EHorizontalLayout(new Label(listener.getName() + " \u2192 " + listener.getControllerName()),
					remove).set(false, true));
		}
		final ComboBox listeners = new ComboBox("Listener");
		for (final MListenerDescriptor descriptor : component.getAvailableListeners(component.getVaadinComponent())) {
			listeners.addItem(descriptor.getName());
		}
		// Prefilled with the open prototype's default controller name.
		final TextField controller = new TextField("Controller", root.getDefaultControllerName());
		final EButton add = new EButton("add callback", new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// A controller name made only of spaces counts as empty.
				if (listeners.getValue() == null || controller.getValue().trim().isEmpty()) {
					ENotifications.warning("a callback needs a listener and a controller name");
					return;
				}
				final MListener listener = new MListener();
				listener.setName((String) listeners.getValue());
				listener.setControllerName(controller.getValue().trim());
				component.getListeners().add(listener);
				refreshProperties();
			}
		});
		listeners.setEnabled(!locked);
		controller.setEnabled(!locked);
		add.setEnabled(!locked);
		form.addComponent(listeners);
		form.addComponent(controller);
		form.addComponent(add);
	}

	void code() {
		final TabSheet tabs = new TabSheet();
		tabs.setSizeFull();
		// The onNew calls are ignored; each finished type becomes one tab, with fixed tab names
		// for plain Java files and annotations.
		final MGeneratedCodeListener listener = new MGeneratedCodeListener() {
			@Override public void onNew(MJavaFile type) { }
			@Override public void onNew(MEnum type) { }
			@Override public void onNew(MClass type) { }
			@Override public void onNew(MInterface type) { }
			@Override public void onNew(MAnnotation type) { }
			@Override public void on(MJavaFile type, String code) { show(tabs, "java", code); }
			@Override public void on(MEnum type, String code) { show(tabs, type.getName(), code); }
			@Override public void on(MClass type, String code) { show(tabs, type.getName(), code); }
			@Override public void on(MInterface type, String code) { show(tabs, type.getName(), code); }
			@Override public void on(MAnnotation type, String code) { show(tabs, "annotation", code); }
		};
		try {
			// Only the tabs the listener builds are kept; the File the generator returns is
			// deleted at once.
			FileUtils.deleteQuietly(new JarGenerator(project.getPrototypes(), project.getJarName(), listener,
					project.getComplianceLevel()).generateJavaCode());
			// No tabs means the generator produced no type.
			if (tabs.getComponentCount() == 0) {
				ENotifications.warning(NOTHING_TO_BUILD);
			} else {
				new EPopUpWindow("Code of " + project.getName(), tabs, "80%", "80%").show();
			}
		} catch (Exception e) {
			ENotifications.error(e);
		}
	}

	private static void show(final TabSheet tabs, final String name, final String code) {
		try {
			// Checked formatter errors are wrapped, so they surface in the catch block of code.
			final Panel panel = new Panel(HTML.Label("<pre>" + new JavaCodeFormatter(code, true).call() + "</pre>"));
			panel.setSizeFull();
			tabs.addTab(panel, name);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void jar() {
		boolean any = false;
		for (final MComponent prototype : project.getPrototypes()) {
			// Using |= means one valid prototype is enough; all prototypes are still handed to the
			// generator.
			any |= prototype.isValidForExport();
		}
		if (!any) {
			ENotifications.warning(NOTHING_TO_BUILD);
			return;
		}
		try {
			final File jar = new JarGenerator(project.getPrototypes(), project.getJarName(), null,
					project.getComplianceLevel()).generateJar();
			final Button download = new EButton("download " + project.getJarName());
			// Overriding getFilename makes the download carry the project's jar name instead of
			// the generated file's name.
			new FileDownloader(new FileResource(jar) {
				private static final long serialVersionUID = 1L;

				@Override
				public String getFilename() {
					return project.getJarName();
				}
			}).extend(download);
			new EPopUpWindow("Jar of " + project.getName(), new EVerticalLayout(download).set(true, true), "400px",
					"-1").show();
		} catch (Exception e) {
			ENotifications.error(e);
		}
	}

	@Override
	public void updateTreeNodeCaption(final String caption) {
		// The root's caption also appears in the prototype combo, so both are updated.
		if (selected != null) {
			tree.setItemCaption(selected, caption);
			if (selected.isRoot()) {
				prototypes.setItemCaption(selected, caption);
			}
		}
	}

	@Override
	public void refresh() {
		// Clearing and rebuilding the whole tree, rather than patching it, keeps it in step with
		// any change to the model.
		tree.removeAllItems();
		if (root != null) {
			addNode(root, null);
			// Selecting the same object that selected already holds is skipped by the tree
			// listener, so the form is built only once, below.
			tree.select(selected);
		}
		refreshPreviewComponents();
		refreshProperties();
	}

	private void addNode(final MComponent mComponent, final MComponent parent) {
		tree.addItem(mComponent);
		tree.setItemCaption(mComponent, mComponent.getName());
		// Children are allowed only on nodes that have some, so leaves show no expand control.
		tree.setChildrenAllowed(mComponent, mComponent.hasChildren());
		if (parent != null) {
			tree.setParent(mComponent, parent);
		}
		for (final MComponent child : mComponent.getChildren()) {
			addNode(child, mComponent);
		}
		// Expanded after the children are added, so the whole tree opens.
		tree.expandItem(mComponent);
	}

	/**
	 * Re-attaches the root, so the client redraws the whole design. An EFieldSet root is its own
	 * editor and shows here too.
	 */
	@Override
	public void refreshPreviewComponents() {
		preview.removeAllComponents();
		preview.addComponent(root != null ? root.getVaadinComponent()
				: new Label("Open a prototype, or choose a component in the palette to start a new one."));
	}

	/**
	 * The form of the selected component: MComponentDecorator, the specific decorator, then every
	 * non-internal decorator, all on one form (decorators insert at fixed positions).
	 */
	@Override
	public void refreshProperties() {
		properties().removeAllComponents();
		// A standalone component leaves the property column empty.
		if (selected == null || MComponentDecorator.isStandalone(selected)) {
			return;
		}
		final boolean locked = isLocked(selected);
		final VerticalLayout form = new EVerticalLayout(false, true);
		// The order sets the form's layout: common model fields, then the specific decorator, the
		// shared decorators, and the callbacks last.
		new MComponentDecorator(selected).addFormComponents(form, locked, this);
		final VComponentSpecificDecorator specific = selected.getDescriptor().getSpecificDecorator(
				selected.getVaadinComponent());
		specific.setOwner(selected);
		specific.addFormComponents(form, locked, this);
		for (final VComponentDecorator decorator : decorators(selected)) {
			// Internal decorators are left off the form.
			if (!decorator.isInternal()) {
				decorator.setOwner(selected);
				decorator.addFormComponents(form, locked, this);
			}
		}
		addCallbacks(form, locked);
		addPanel(properties(), form);
	}

	/**
	 * Gives the root the new type: a new Vaadin component that takes over the children. The
	 * stored id stays, so the decorators both types share keep their saved values.
	 */
	@Override
	public void refactorType(final MComponent component, final VComponentDescriptor<?> refactoringDescriptor) {
		// Saved under the old type first, so the values kept under the stored id are current
		// before the type changes.
		component.getStorer().save();
		component.setDescriptor(refactoringDescriptor);
		component.setVaadinComponent(refactoringDescriptor.newComponent());
		for (final MComponent child : component.getChildren()) {
			// The children's existing Vaadin components move under the new one.
			attach(component.getVaadinComponent(), child.getVaadinComponent());
		}
		// The retyped component reloads only values that do not depend on its parent, while each
		// child reloads the values that do, because its parent is new.
		load(component, false);
		for (final MComponent child : component.getChildren()) {
			load(child, true);
		}
		// Saved again, so storage now records the new type.
		component.getStorer().save();
		refresh();
	}
}
