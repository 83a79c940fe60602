/*
 * Edits, persists and generates code for the top-level items of a MenuBar. The stored items
 * property is a flat string: encodeItems writes it from the current items, and decodeItems adds
 * items back from it. The string carries each item's text and its FontAwesome or VaadinIcons icon,
 * but no commands. The form lists each item with its icon and remove or move buttons, plus a popup
 * for adding an item; each action changes the MenuBar directly and then calls events.refresh().
 * generateCode emits one addItem call per item, and addCodeSnippets stores a snippet with one
 * empty branch per item text.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.FontAwesome;
import com.vaadin.server.FontIcon;
import com.vaadin.server.Resource;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.model.MCodeSnippet;
import com.vd.core.model.MProject;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.persistence.MStorableFactoryMDB;
import com.vd.persistence.MStoredField;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.components.EButtonLink;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.components.EVerticalLayout;
import com.vd.runtime.tools.EBeanFieldGroup;
import com.vd.runtime.tools.HTML;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import com.vaadin.icons.VaadinIcons;

/**
 * Decorator for {@link MenuBar} Components javadoc.
 *
 */
public final class MenuBarDecorator extends VComponentDecoratorBase<MenuBar> {

	// initialization
	public MenuBarDecorator(MenuBar component) {
		super(200, component);
	}

	@Override
	public String getTitle() {
		return "MenuBar";
	}

	@Override
	public Class<?> getTypeIdentificator() {
		return MenuBar.class;
	}

	// items
	@MStoredField
	public String getItems() {
		return encodeItems();
	}

	/**
	 * Items are joined by "|", each as "[id,text,iconName]", with ",VI" appended for VaadinIcons,
	 * e.g. "[2,Open,FOLDER_OPEN]|[3,Save,DOWNLOAD,VI]". Items with no icon are written with an
	 * empty icon name; items with another kind of icon are not written at all.
	 */
	private String encodeItems() {
		StringBuffer encoded;

		encoded = new StringBuffer();
		if (component != null) {
			for (MenuBar.MenuItem item : component.getItems()) {
				int id = item.getId();
				String text = item.getText();
				// Icons are written by enum constant name so that decodeItems can restore them
				// with valueOf.
				if (item.getIcon() instanceof FontAwesome) {
					FontAwesome icon = (FontAwesome) item.getIcon();
					encoded.append("[" + id + "," + text + "," + (icon != null ? icon.name() : "") + "]");
					encoded.append("|");
				} else if (item.getIcon() instanceof VaadinIcons) {
					VaadinIcons icon = (VaadinIcons) item.getIcon();
					encoded.append("[" + id + "," + text + "," + (icon != null ? icon.name() : "") + "," + "VI" + "]");
					encoded.append("|");
				} else if (item.getIcon() == null) {
					encoded.append("[" + id + "," + text + ",]");
					encoded.append("|");
				} // if
			}
			// Drops the final "|" separator; if no item could be encoded, the result is an empty
			// string.
			if (encoded.length() > 0) {
				encoded.deleteCharAt(encoded.length() - 1);
			}
		}
		return encoded.toString();
	}

	public void setItems(String items) {
		decodeItems(items);
	}

	private void decodeItems(String items) {
		Resource icon;
		MenuBar.Command command;
		String[] words;
		String name;

		if (component != null) {
			// New items are appended after any the MenuBar already holds; nothing is removed
			// first, and the stored ids are ignored.
			for (String si : items.split("\\|")) {
				if (!si.isEmpty()) {
					// Strips the surrounding brackets.
					si = si.substring(1, si.length() - 1);
					// The limit -1 keeps a trailing empty field, so "5,Close," splits into three
					// words, the last being an empty icon name.
					words = si.split(",", -1);
					// new item
					int iconIndex = words.length < 3 ? words.length
							: (words.length > 3 && words[words.length - 1].equals("VI") ? words.length - 2 : words.length - 1);
					// iconIndex points at the icon name. For "3,Save,DOWNLOAD,VI" there are four
					// words ending in VI, so it is 2. For "2,Open,FOLDER_OPEN" it is also 2, the
					// last index. With fewer than three words there is no icon field. Whitespace
					// is stripped before the lookup.
					name = words.length < 3 ? "" : words[iconIndex].replace("\n", "").replace("\t", "").replace(" ", "");
					if ((words.length < 3) || (name.isEmpty())) {
						icon = null;
					} else if (!name.isEmpty()) {
						// A trailing ",VI" marker means the name is looked up in
						// VaadinIcons; otherwise it is looked up in FontAwesome.
						icon = iconIndex == words.length - 2 ? VaadinIcons.valueOf(name) : FontAwesome.valueOf(name);
					} else {
						icon = null;
					}
					command = null;
					// The text is every word between the id and the icon field, joined again with
					// commas, so a caption containing commas survives: "4,A,B," gives the text
					// "A,B" and no icon. The command is always null.
					component.addItem(String.join(",", Arrays.copyOfRange(words, 1, Math.max(1, iconIndex))), icon, command);
				} // if
			} // for
		} // if
	}

	@Override
	protected void _addFormComponents(VerticalLayout form, DesignerCallbacks events) {
		BeanFieldGroup<MenuBarDecorator> group;
		group = new EBeanFieldGroup<MenuBarDecorator>(MenuBarDecorator.class);
		group.setItemDataSource(this);
		form.addComponent(HTML.Label(HTML.h2("Menu Items")));
		// isFirst is true only for the first item, and indx counts down from the item count to
		// reach 0 only on the last item; with three items it yields 2, 1, 0. These two flags
		// decide which move buttons each row gets.
		final AtomicBoolean isFirst = new AtomicBoolean(true);
		final AtomicInteger indx = new AtomicInteger(component.getItems().size());
		for (final MenuBar.MenuItem item : component.getItems()) {
			Enum<?> e = null;
			if ((item.getIcon() != null) && (item.getIcon() instanceof FontAwesome)) {
				e = (FontAwesome) item.getIcon();
			} // if
			if ((item.getIcon() != null) && (item.getIcon() instanceof VaadinIcons)) {
				e = (VaadinIcons) item.getIcon();
			} // if
			Label label;
			label = new Label(item.getText());
			Label image;
			// Items that have no icon, or an icon that is not one of the two font enums, show a
			// question-mark placeholder.
			image = HTML.Label(FontAwesome.QUESTION.getHtml());
			if (e != null) {
				image = HTML.Label(((FontIcon) e).getHtml());
			}
			image.setWidth("-1");
			EHorizontalLayout H = new EHorizontalLayout(image, label, getButtons(item, events, isFirst.getAndSet(false), indx.decrementAndGet() == 0));
			H.setSpacing(true);
			H.setExpandRatio(label, 1f);
			form.addComponent(H.setFullWidth());
		}
		form.addComponent(getAddButton(events));
	}

	private Component getButtons(final MenuBar.MenuItem item, final DesignerCallbacks events, boolean isFirst, boolean isLast) {
		EButtonLink b;
		EHorizontalLayout buttons;
		buttons = new EHorizontalLayout(false, false);
		buttons.setSizeUndefined();
		// remove
		b = new EButtonLink(FontAwesome.MINUS);
		b.setDescription("remove");
		b.setImmediate(true);
		b.setHeight("16px");
		b.setWidth("-1");
		b.addClickListener(new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				component.removeItem(item);
				events.refresh();
			}
		});
		buttons.addComponents(b);
		// up
		if (!isFirst) {
			b = new EButtonLink(FontAwesome.ARROW_UP);
			b.setDescription("move up");
			b.setImmediate(true);
			b.setHeight("16px");
			b.setWidth("-1");
			b.addClickListener(new Button.ClickListener() {
				@Override
				public void buttonClick(Button.ClickEvent event) {
					// Moves the item up one place by removing it and reinserting it at the
					// previous index in the list returned by getItems().
					int index = component.getItems().indexOf(item);
					component.getItems().remove(item);
					component.getItems().add(index - 1, item);
					events.refresh();
				}
			});
			buttons.addComponents(b);
		} else {
			b = new EButtonLink(FontAwesome.DOT_CIRCLE_O);
			b.setEnabled(false);
			buttons.addComponents(b);
		}
		// down
		if (!isLast) {
			b = new EButtonLink(FontAwesome.ARROW_DOWN);
			b.setDescription("move down");
			b.setImmediate(true);
			b.setHeight("16px");
			b.setWidth("-1");
			b.addClickListener(new Button.ClickListener() {
				@Override
				public void buttonClick(Button.ClickEvent event) {
					// Swaps the item with the one after it by reinserting that next item at this
					// item's index; the last item has no down button, so index + 1 exists.
					int index = component.getItems().indexOf(item);
					MenuBar.MenuItem next = component.getItems().get(index + 1);
					component.getItems().remove(next);
					component.getItems().add(index, next);
					events.refresh();
				}
			});
			buttons.addComponents(b);
		} else {
			b = new EButtonLink(FontAwesome.DOT_CIRCLE_O);
			b.setEnabled(false);
			buttons.addComponents(b);
		}
		return buttons;
	}

	private Component getAddButton(final DesignerCallbacks events) {
		EButtonLink button;
		button = new EButtonLink("add menu item", FontAwesome.PLUS);
		button.setImmediate(true);
		button.setHeight("20px");
		button.setWidth("-1");
		button.addClickListener(new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				final EVerticalLayout content = new EVerticalLayout(true, true);
				final TextField caption;
				final ComboBox icon;
				EButtonLink confirm;
				caption = new TextField("Caption");
				icon = new ComboBox("Icon");
				confirm = new EButtonLink("confirm");
				confirm.addClickListener(new Button.ClickListener() {
					@Override
					public void buttonClick(Button.ClickEvent event) {
						// The selected icon is null if none was chosen; the new item gets no
						// command.
						component.addItem((String) caption.getValue(), (Resource) icon.getValue(), null);
						EPopUpWindow.closeOwnerWindow(content);
						events.refresh();
					}
				});
				caption.setWidth("100%");
				// Both enums fill one combo box, and VaadinIcons captions carry a "VI - " prefix
				// to tell the two sets apart.
				for (FontAwesome font : FontAwesome.values()) {
					icon.addItem(font);
					icon.setItemCaption(font, font.name());
					icon.setItemIcon(font, font);
				}
				for (VaadinIcons font : VaadinIcons.values()) {
					icon.addItem(font);
					icon.setItemCaption(font, "VI - " + font.name());
					icon.setItemIcon(font, font);
				}
				icon.setWidth("100%");
				content.addComponent(caption);
				content.addComponent(icon);
				content.addComponent(confirm);
				EPopUpWindow w;
				w = new EPopUpWindow("New Menu Item", content, "200px", "-1");
				w.show();
			}
		});
		return button;
	}

	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		for (MenuBar.MenuItem item : component.getItems()) {
			String text = escape(item.getText().replace("\n", "").replace("\t", ""));
			// An item whose icon is neither null nor one of the two font enums produces no line at
			// all.
			if (item.getIcon() == null) {
				code.append(field.getName() + ".addItem(\"" + text + "\", null, null);\n");
				continue;
			}
			if (item.getIcon() instanceof FontAwesome) {
				((MClass) field.getOwner()).addExtraImport(FontAwesome.class);
				FontAwesome icon = (FontAwesome) item.getIcon();
				code.append(field.getName() + ".addItem(\"" + text + "\", FontAwesome." + icon.name() + ", null);\n");
			}
			if (item.getIcon() instanceof VaadinIcons) {
				((MClass) field.getOwner()).addExtraImport(VaadinIcons.class);
				VaadinIcons icon = (VaadinIcons) item.getIcon();
				code.append(field.getName() + ".addItem(\"" + text + "\", VaadinIcons." + icon.name() + ", null);\n");
			}
		}
	}

	@Override
	public void addCodeSnippets(MProject project, MField field) {
		// No snippet is added for an empty menu.
		if (component.getItems().isEmpty()) {
			return;
		} // if
		MCodeSnippet cs;
		cs = new MCodeSnippet(project, -55, field);
		cs.setName("MenuBar " + field.getName());
		MClass owner = (MClass) field.getOwner();
		cs.setDescription("set the MenuBar Commands based on the item text");
		StringBuffer code = new StringBuffer();
		String proto = appendPrototypeCodeSnippet(field, code);
		// The snippet fetches the MenuBar through its getter on the prototype expression, then
		// loops over its items.
		code.append("MenuBar " + field.getName() + " = " + proto + "." + JavaNamingHelper.getterMethodName(field.getName()) + "();\n");
		code.append("for (MenuItem item : " + field.getName() + ".getItems()) {\n");
		// Adds one empty branch per current item, matched on the same cleaned text that
		// generateCode writes; for example, an item "Save" gives if
		// (item.getText().equals("Save")).
		for (MenuBar.MenuItem item : component.getItems()) {
			String text = escape(item.getText().replace("\n", "").replace("\t", ""));
			code.append("\tif (item.getText().equals(\"" + text + "\")){\n");
			code.append("\t\t// TODO\n");
			code.append("\t}\n");
		}
		code.append("}\n");
		cs.setCode(code);
		project.getCodeSnippets().add(cs);
		// The snippet is added to the project's list and also saved.
		MStorableFactoryMDB.save(project, cs);
	}
}
