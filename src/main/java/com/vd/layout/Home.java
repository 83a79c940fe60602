/*
 * Builds the start screen around a selectable table of the stored projects, where each row's item
 * id is the MProject itself. Edit, open and delete read the row through selected() and run through
 * unlocked(), which acts at once or after a password popup. New goes through askName and then edit
 * with a fresh project. Saving in edit and confirming a delete both end in refresh, which reloads
 * the table and clears the selection. Clearing the selection leaves the action buttons disabled
 * through the selection listener.
 */
package com.vd.layout;

import com.mongodb.BasicDBObject;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.FieldGroup;
import com.vaadin.server.FontAwesome;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Label;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;
import com.vd.JaVaDeConfiguration;
import com.vd.VaadinVersion;
import com.vd.core.model.MProject;
import com.vd.persistence.MStorage;
import com.vd.runtime.components.EButton;
import com.vd.runtime.components.EButtonsBar;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.components.EPopUpConfirmation;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.components.EVerticalLayout;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.EFieldsTraversers;
import com.vd.runtime.tools.ENotifications;
import com.vd.runtime.tools.HTML;

/**
 * The start screen: logo and release notes on the left, the visible projects on the right, with
 * new, edit, open and delete.
 */
public class Home extends MainLayout {

	private static final long serialVersionUID = 1L;

	/**
	 * The MProject flags the generator reads, plus the listing flags, each shown as a check box.
	 */
	private static final String[] FLAGS = { "generatePrototypeFields", "generatePrototypeFieldsSetters",
			"generateButtons", "generateLinks", "generateControllerGetters", "generateSimpleCallbacks",
			"passCallbackEvents", "automaticNaming", "visible", "referenceable", "defaultFullSizeLayouts",
			"defaultSpacingTrue", "autoHighlightContainers", "locked" };

	/**
	 * Rows use the MProject as item id, so the table's value is the selected project or null.
	 */
	private final Table projects = new Table();

	public Home() {
		super("Home", true);

		// The column order must match the value array built in refresh.
		projects.addContainerProperty("Name", String.class, null);
		projects.addContainerProperty("Description", String.class, null);
		projects.addContainerProperty("Prototypes", Integer.class, null);
		// Immediate mode sends each selection change to the server at once, so the listener can
		// enable or disable the buttons without waiting for another request.
		projects.setSelectable(true);
		projects.setImmediate(true);
		projects.setSizeFull();

		final EButton edit = new EButton("edit", FontAwesome.EDIT);
		final EButton open = new EButton("open", FontAwesome.FOLDER_OPEN);
		final EButton delete = new EButton("delete", FontAwesome.TRASH);
		final EButton add = new EButton("new", FontAwesome.PLUS);
		add.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				askName();
			}
		});
		edit.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// The button is enabled only while a row is selected, so project is not null here.
				final MProject project = selected();
				unlocked(project, new Runnable() {
					@Override
					public void run() {
						edit(project);
					}
				});
			}
		});
		open.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				final MProject project = selected();
				unlocked(project, new Runnable() {
					@Override
					public void run() {
						// Loads a fresh copy by constant name instead of using the listed
						// instance, then replaces the whole UI content with the designer.
						UI.getCurrent().setContent(new Designer(MStorage.loadProject(project.getConstantName())));
					}
				});
			}
		});
		delete.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				final MProject project = selected();
				unlocked(project, new Runnable() {
					@Override
					public void run() {
						new EPopUpConfirmation.EPopUpAreYouSure("Are you sure?") {
							private static final long serialVersionUID = 1L;

							@Override
							protected String getMessage() {
								return "Delete project '" + project.getName() + "' and its " + project.getPrototypesCount()
										+ " prototypes";
							}

							@Override
							protected void onRightClick() {
								// Refreshing after the delete removes the row and clears the
								// selection.
								MStorage.deleteProject(project);
								refresh();
							}

							// The other choice does nothing, so the project stays.
							@Override
							protected void onLeftClick() {
							}
						}.show();
					}
				});
			}
		});

		// The actions on a project are offered only while one is selected.
		final Property.ValueChangeListener selection = new Property.ValueChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				edit.setEnabled(selected() != null);
				open.setEnabled(selected() != null);
				delete.setEnabled(selected() != null);
			}
		};
		projects.addValueChangeListener(selection);
		// Runs the listener once to set the starting state, with every action button disabled; the
		// listener never reads its event, so null is accepted.
		selection.valueChange(null);

		// Keeps the logo and the release notes at the top of the full-height left column.
		final Label rest = new Label();
		left().addComponent(rest);
		// With ratio 1 the empty label takes all spare height.
		left().setExpandRatio(rest, 1);

		right().addComponent(HTML.Label(HTML.h2("Projects")));
		right().addComponent(new EButtonsBar(add, edit, open, delete));
		right().addComponent(projects);
		// The table takes the height left under the heading and the button bar.
		right().setExpandRatio(projects, 1);
		refresh();
	}

	private MProject selected() {
		// The cast holds because refresh adds only MProject item ids.
		return (MProject) projects.getValue();
	}

	private void refresh() {
		// Each call rebuilds the table from storage, so the rows show what was last stored.
		projects.removeAllItems();
		for (MProject project : MStorage.loadProjects(false, true, false)) {
			projects.addItem(new Object[] { project.getName(), project.getDescription(), project.getPrototypesCount() },
					project);
		}
		// Leaves nothing selected, so the action buttons are disabled until the user picks a row
		// again.
		projects.setValue(null);
	}

	/**
	 * A new project needs a name that is not taken: the stored id is derived from it, so saving
	 * under a taken name would overwrite that project.
	 */
	private void askName() {
		final TextField name = new TextField("Name");
		final EVerticalLayout content = new EVerticalLayout(true, true);
		content.addComponent(name);
		content.addComponent(new EButtonsBar(new EButton("next", new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// Trimming makes a name of only blanks count as empty, and the trimmed value is
				// both checked and used.
				final String value = name.getValue().trim();
				if (value.isEmpty()) {
					ENotifications.warning("a project needs a name");
				} else if (MStorage.findOne("MProjects", new BasicDBObject("name", value)) != null) {
					ENotifications.warning("project '" + value + "' exists already");
				} else {
					// Closes the name popup before the settings form opens its own window.
					EPopUpWindow.closeOwnerWindow(content);
					final MProject project = new MProject(value);
					project.setVaadinVersion(null);
					// Nothing is stored yet, so cancelling the form drops the new project.
					edit(project);
				}
			}
		})));
		EFieldsTraversers.setAllFieldsFullWidth(content);
		new EPopUpWindow("New Project", content, "350px", "-1").show();
	}

	/**
	 * The settings form of a project; nothing is stored until save.
	 */
	private void edit(final MProject project) {
		final EBeanFieldGroup<MProject> group = new EBeanFieldGroup<MProject>(MProject.class);
		// Edits reach the project only on save.
		group.setBuffered(true);
		// Bound after buffering is switched on, so no field writes into the project before commit.
		group.setItemDataSource(project);

		final EVerticalLayout texts = new EVerticalLayout(false, true);
		texts.addComponent(group.buildAndBind("Description", "description", TextArea.class));
		texts.addComponent(group.buildAndBindTextField("defaultPackage"));
		texts.addComponent(group.buildAndBindTextField("jarName"));
		texts.addComponent(group.buildAndBindTextField("componentNamePrefix"));
		final ComboBox vaadinVersion = new ComboBox("Vaadin Version");
		// Offers every configured version as a choice.
		for (VaadinVersion version : JaVaDeConfiguration.INSTANCE.getVaadinVersions().getAllVersions()) {
			vaadinVersion.addItem(version.getVersion());
		}
		// The stored version may be "unknown" or no longer on disk; it stays selectable.
		vaadinVersion.addItem(project.getVaadinVersion());
		vaadinVersion.setNullSelectionAllowed(false);
		// Bound by hand because the combo box must be filled with its items before binding.
		group.bind(vaadinVersion, "vaadinVersion");
		texts.addComponent(vaadinVersion);
		texts.addComponent(group.buildAndBindTextField("complianceLevel"));
		texts.addComponent(group.buildAndBindTextField("version"));
		texts.addComponent(group.buildAndBind("Password", "password", PasswordField.class));
		texts.addComponent(group.buildAndBind("CSS", "css", TextArea.class));
		texts.addComponent(group.buildAndBind("gradient"));

		final EVerticalLayout flags = new EVerticalLayout(false, true);
		for (String flag : FLAGS) {
			flags.addComponent(group.buildAndBind(flag));
		}

		final EVerticalLayout content = new EVerticalLayout(true, true);
		// Texts on the left and check boxes on the right, side by side.
		final EHorizontalLayout columns = new EHorizontalLayout(texts, flags).set(false, true).setFullWidth();
		content.addComponent(columns);
		EFieldsTraversers.setAllFieldsFullWidth(columns);

		final EButton save = new EButton("save", FontAwesome.SAVE);
		save.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				try {
					// A failed validation throws before the save, so nothing is stored and the
					// window stays open with a warning.
					group.commit();
					// Stores the project only after commit has written the field values into it.
					project.getStorer().save();
					EPopUpWindow.closeOwnerWindow(content);
					// Reloads the list so a new or renamed project shows up.
					refresh();
				} catch (FieldGroup.CommitException e) {
					ENotifications.warning(e);
				}
			}
		});
		final EButton cancel = new EButton("cancel", FontAwesome.TIMES_CIRCLE);
		cancel.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// Resets the fields; the project itself was never changed, because the group is
				// buffered.
				group.discard();
				EPopUpWindow.closeOwnerWindow(content);
			}
		});
		content.addComponent(new EButtonsBar(save, cancel));
		new EPopUpWindow("Project '" + project.getName() + "'", content, "700px", "-1").show();
	}

	/**
	 * Runs next at once for an unlocked project; for a locked one only after its password is
	 * given (a locked project without a password takes an empty one).
	 */
	private void unlocked(final MProject project, final Runnable next) {
		// An unlocked project opens no popup at all.
		if (!project.isLocked()) {
			next.run();
			return;
		}
		final PasswordField password = new PasswordField("Password");
		final EVerticalLayout content = new EVerticalLayout(true, true);
		content.addComponent(password);
		content.addComponent(new EButtonsBar(new EButton("unlock", new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// An exact, case-sensitive comparison; on a mismatch the popup stays open, so the
				// user can try again.
				if (password.getValue().equals(project.getPassword() != null ? project.getPassword() : "")) {
					// The popup closes before next runs, since next may open its own window or
					// replace the UI content.
					EPopUpWindow.closeOwnerWindow(content);
					next.run();
				} else {
					ENotifications.warning("wrong password");
				}
			}
		})));
		EFieldsTraversers.setAllFieldsFullWidth(content);
		new EPopUpWindow("Project '" + project.getName() + "' is locked", content, "350px", "-1").show();
	}
}
