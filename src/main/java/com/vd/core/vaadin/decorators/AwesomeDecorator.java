/*
 * Lets the designer attach an icon from either the FontAwesome or the VaadinIcons set to any
 * component, then persist and regenerate it. The chosen icon is encoded as one string: a set
 * prefix ending in a dollar sign, followed by the constant name. getFontAwesomeName derives that
 * string from the live component, and setFontAwesomeName decodes it back through the two icon
 * managers. The property form shows the current name read-only, next to a search button that opens
 * a popup selector and a remove button. Picking a result in the popup calls setFontAwesomeName,
 * closes the popup and asks the designer to refresh its properties; generateCode turns the same
 * string into a setIcon call on the generated field.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vaadin.event.FieldEvents.TextChangeEvent;
import com.vaadin.event.FieldEvents.TextChangeListener;
import com.vaadin.server.FontAwesome;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Button.ClickEvent;
import com.vaadin.ui.Button.ClickListener;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.core.vaadin.awesome.FontAwesomeManager;
import com.vd.core.vaadin.awesome.VaadinIconsManager;
import com.vd.persistence.MStoredField;
import com.vd.runtime.components.EButtonLink;
import com.vd.runtime.components.ECssLayout;
import com.vd.runtime.components.EHorizontalInline;
import com.vd.runtime.components.EHorizontalLayout;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.components.EVerticalLayout;
import com.vd.runtime.components.EVerticalSlot;
import com.vd.runtime.tools.HTML;

import java.util.List;

import com.vaadin.icons.VaadinIcons;

public final class AwesomeDecorator extends VComponentDecoratorBase<Component> {

    public AwesomeDecorator(Component component) {
        super(89, component);
    }

    @Override
    public String getTitle() {
        return "Awesome Icon";
    }

    @Override
    public Class<?> getTypeIdentificator() {
        return Component.class;
    }

    /**
     * The value is read from the component on each call rather than cached, so it reflects icons
     * set elsewhere; for FontAwesome.SEARCH it returns "FontAwesome$SEARCH". Any other icon type,
     * no icon, or a null component gives null, which the form and the code generator both treat as
     * no icon.
     */
    @MStoredField
    public String getFontAwesomeName() {
        if (component != null && component.getIcon() instanceof FontAwesome) {
            return "FontAwesome$" + ((FontAwesome) component.getIcon()).name();
        } else if (component != null && component.getIcon() instanceof VaadinIcons) {
            return "VaadinIcons$" + ((VaadinIcons) component.getIcon()).name();
        }
        return null;
    }

    /**
     * Reverses getFontAwesomeName by cutting off the prefix length and looking up the rest, e.g.
     * "FontAwesome$SEARCH" looks up SEARCH in FontAwesomeManager and applies it. A null name, or
     * one without either prefix, leaves the component unchanged, so this cannot clear an icon; the
     * remove button does that by calling setIcon(null) directly.
     */
    public void setFontAwesomeName(String name) {
        if (name != null && name.startsWith("FontAwesome$")) {
            FontAwesome fa = FontAwesomeManager.INSTANCE.get(name.substring("FontAwesome$".length()));
            FontAwesomeManager.INSTANCE.decorate(this.component, fa);
        } else if (name != null && name.startsWith("VaadinIcons$")) {
            VaadinIcons fa = VaadinIconsManager.INSTANCE.get(name.substring("VaadinIcons$".length()));
            VaadinIconsManager.INSTANCE.decorate(this.component, fa);
        }
    }

    @Override
    protected void _addFormComponents(VerticalLayout form, DesignerCallbacks events) {
        String afn = getFontAwesomeName();

        Button remove = new Button(FontAwesome.TIMES_CIRCLE);
        remove.setDescription("remove");

        final TextField current = new TextField("Awesome Font");
        current.setNullRepresentation("");
        current.setWidth("100%");
        // The field shows just the constant name, with the icon itself set as the field's icon.
        // The remove button is visible only when one of the two prefixes is recognised.
        if (afn != null && afn.startsWith("FontAwesome$")) {
            current.setValue(afn.substring("FontAwesome$".length()));
            remove.setVisible(true);
            current.setIcon(FontAwesomeManager.INSTANCE.get(afn.substring("FontAwesome$".length())));
        } else if (afn != null && afn.startsWith("VaadinIcons$")) {
            current.setValue(afn.substring("VaadinIcons$".length()));
            remove.setVisible(true);
            current.setIcon(VaadinIconsManager.INSTANCE.get(afn.substring("VaadinIcons$".length())));
        } else {
            current.setValue(null);
            remove.setVisible(false);
            current.setIcon(null);
        }
        // The field is read-only so the name can change only through the selector popup; the
        // selection handlers lift this flag briefly to write the new value.
        current.setReadOnly(true);

        Button select = new Button(FontAwesome.SEARCH);
        select.setImmediate(true);
        select.addStyleName("clickable");
        select.addClickListener(new ClickListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void buttonClick(ClickEvent event) {
                // A fresh selector is built on each click and shares this form's text field, so a
                // pick shows up there at once.
                new EPopUpWindow("Awesome Font Selector", getAwesomeFontSelector(current, events), "350px", "470px").show();
            }
        });
        remove.addClickListener(new ClickListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void buttonClick(ClickEvent event) {
                // Clears the icon on the component itself, then asks the designer to refresh its
                // properties.
                AwesomeDecorator.this.component.setIcon(null);
                events.refreshProperties();
            }
        });
        ECssLayout css = new ECssLayout(select, "margin-top: 20px;");
        EHorizontalLayout h = new EHorizontalLayout(current, css, remove).set(false, true);
        h.setWidth("100%");
        // The text field takes all spare width. The search button is wrapped with a 20px top
        // margin and the remove button is aligned to the bottom, lining both up with the captioned
        // field.
        h.setExpandRatio(current, 1);
        h.setComponentAlignment(remove, Alignment.BOTTOM_LEFT);
        form.addComponent(h);
    }

    /**
     * Builds the popup body: a filter field above an expanding results column that is refilled
     * whenever the filter text changes.
     */
    private Component getAwesomeFontSelector(final TextField current, final DesignerCallbacks events) {
        EVerticalLayout v = new EVerticalLayout(true, true).setFullSize();
        final TextField filter = new TextField();
        filter.setNullRepresentation("");
        filter.setWidth("100%");
        filter.setImmediate(true);
        v.addComponent(filter);

        final VerticalLayout results = new EVerticalSlot();
        v.addComponent(results);
        v.setExpandRatio(results, 1.0f);

        filter.addTextChangeListener(new TextChangeListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void textChange(TextChangeEvent event) {
                // An empty filter leaves the previous results in place rather than clearing them.
                // Any non-empty text replaces them with up to 50 FontAwesome matches followed by
                // up to 50 VaadinIcons matches, so there are at most 100 rows.
                if (event.getText() != null && event.getText().length() > 0) {
                    synchronized (results) {
                        results.removeAllComponents();

                        List<FontAwesome> fas = FontAwesomeManager.INSTANCE.find(event.getText(), 50);
                        for (final FontAwesome fa : fas) {
                            // Each row pairs a link showing the constant name with an HTML label
                            // that renders the icon, at a 3 to 1 width ratio.
                            EButtonLink selected = new EButtonLink(fa.name());
                            Label icon = HTML.Label(fa.getHtml());

                            EHorizontalInline h = new EHorizontalInline(selected, icon);
                            h.setExpandRatio(selected, 3);
                            h.setExpandRatio(icon, 1);
                            results.addComponent(h);

                            selected.addClickListener(new ClickListener() {
                                private static final long serialVersionUID = 1L;

                                @Override
                                public void buttonClick(ClickEvent event) {
                                    // Vaadin rejects setValue on a read-only field, so the flag is
                                    // dropped around the write and then restored.
                                    current.setReadOnly(false);
                                    current.setValue(fa.name());
                                    current.setReadOnly(true);

                                    // Applies the icon to the edited component, then closes the
                                    // window that holds the results and refreshes the designer's
                                    // property view.
                                    setFontAwesomeName("FontAwesome$" + fa.name());
                                    EPopUpWindow.closeOwnerWindow(results);
                                    events.refreshProperties();
                                }
                            });
                        }

                        List<VaadinIcons> vas = VaadinIconsManager.INSTANCE.find(event.getText(), 50);
                        for (final VaadinIcons fa : vas) {
                            // The "VI - " caption prefix and the tooltip only set VaadinIcons rows
                            // apart from FontAwesome rows in the list; the stored name below still
                            // uses the VaadinIcons$ prefix.
                            EButtonLink selected = new EButtonLink("VI - " + fa.name());
                            selected.setDescription("VaadinIcons");
                            Label icon = HTML.Label(fa.getHtml());

                            EHorizontalInline h = new EHorizontalInline(selected, icon);
                            h.setExpandRatio(selected, 3);
                            h.setExpandRatio(icon, 1);
                            results.addComponent(h);

                            selected.addClickListener(new ClickListener() {
                                private static final long serialVersionUID = 1L;

                                @Override
                                public void buttonClick(ClickEvent event) {
                                    current.setReadOnly(false);
                                    current.setValue(fa.name());
                                    current.setReadOnly(true);

                                    setFontAwesomeName("VaadinIcons$" + fa.name());
                                    EPopUpWindow.closeOwnerWindow(results);
                                    events.refreshProperties();
                                }
                            });
                        }
                    }
                }
            }
        });

        return v;
    }

    @Override
    public void generateCode(MBundle bundle, MField field, StringBuffer code) {
        // Emits one statement and adds the matching import to the owning class; e.g. for a field
        // named button holding "FontAwesome$SEARCH" it appends
        // "button.setIcon(FontAwesome.SEARCH);". With no recognised icon it writes nothing.
        String laf = getFontAwesomeName();
        if (laf != null && laf.startsWith("FontAwesome$")) {
            ((MClass) field.getOwner()).addExtraImport(FontAwesome.class);
            String af = laf.substring("FontAwesome$".length());
            code.append(field.getName() + ".setIcon(" + FontAwesome.class.getSimpleName() + "." + af + ");\n");
        } else if (laf != null && laf.startsWith("VaadinIcons$")) {
            ((MClass) field.getOwner()).addExtraImport(VaadinIcons.class);
            String af = laf.substring("VaadinIcons$".length());
            code.append(field.getName() + ".setIcon(" + VaadinIcons.class.getSimpleName() + "." + af + ");\n");
        }
    }
}
