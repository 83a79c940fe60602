/*
 * Holds a CSS snippet for the root component of a design, stored outside the component in the
 * "CSSDecorator" collection under this decorator's stored id. Editing the snippet in the form
 * trims it, injects it into the current page's styles and saves it. generateCode turns the snippet
 * into an attach listener that adds the same styles at runtime. For cloning, prepareClone copies
 * the stored text into the cssContent field, and saveExternalData later writes that copy under
 * whatever stored id the decorator has by then.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MClass;
import com.cc.jcg.MCodeBlock;
import com.cc.jcg.MField;
import com.mongodb.BasicDBObject;
import com.vaadin.data.Property.ValueChangeEvent;
import com.vaadin.data.Property.ValueChangeListener;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ClientConnector.AttachEvent;
import com.vaadin.server.ClientConnector.AttachListener;
import com.vaadin.server.Page;
import com.vaadin.server.Page.Styles;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VClonableDecorator;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.persistence.MStorage;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.EBeanFieldGroup;

import java.util.List;

public final class CSSDecorator extends VComponentDecoratorBase<Component> implements VClonableDecorator {

    /**
     * Set only by setCSS and read only by saveExternalData; it carries the CSS across a clone,
     * while ordinary edits go straight to storage.
     */
    private String cssContent;

    public CSSDecorator(Component component) {
        super(2, component);
    }

    @Override
    public String getTitle() {
        return "CSS";
    }

    @Override
    public Class<?> getTypeIdentificator() {
        return Component.class;
    }

    @MStoredField
    public String getCSS() {
        return getCssContent();
    }

    /**
     * The argument is not used. The text is re-read from storage, re-applied, re-saved and kept in
     * cssContent; when nothing is stored, cssContent becomes null.
     */
    public void setCSS(String unrelevant) {
        String cssContent = getCssContent();
        if (cssContent != null) {
            setCssContent(cssContent);
        }
        this.cssContent = cssContent;
    }

    /**
     * Null input is ignored entirely. Without a current Page the text is saved but not applied to
     * any styles.
     */
    private void setCssContent(String cssContent) {
        if (cssContent != null) {
            cssContent = cssContent.trim();
            if (Page.getCurrent() != null) {
                Styles styles = Page.getCurrent().getStyles();
                styles.add(cssContent);
            }

            BasicDBObject o = new BasicDBObject("_id", getStoredId());
            o.put("content", cssContent.trim());
            MStorage.save("CSSDecorator", o);
        }
    }

    private String getCssContent() {
        // Looks up by _id and uses only the first match; returns null when nothing has been stored
        // yet.
        List<BasicDBObject> css = MStorage.findByCriteria("CSSDecorator", new BasicDBObject("_id", getStoredId()));
        if (!css.isEmpty()) {
            BasicDBObject first = css.get(0);
            return first.getString("content");
        }
        return null;
    }

    @Override
    protected void _addFormComponents(VerticalLayout form, final DesignerCallbacks events) {
        // Only the root component of a design gets the CSS editor; for any other owner the form
        // stays empty and generateCode emits nothing.
        if (getOwner().isRoot()) {
            BeanFieldGroup<CSSDecorator> group = new EBeanFieldGroup<CSSDecorator>(CSSDecorator.class);
            group.setItemDataSource(this);

            TextArea css = new TextArea("CSS");
            css.setNullRepresentation("");
            css.setWidth("100%");
            css.setHeight("80px");
            css.setImmediate(true);
            css.setValue(getCssContent());
            css.addValueChangeListener(new ValueChangeListener() {
                private static final long serialVersionUID = -1L;

                @Override
                public void valueChange(ValueChangeEvent event) {
                    String cssContent = (String) event.getProperty().getValue();
                    // Each change is saved and applied at once, then the preview components are
                    // refreshed so the new rules show.
                    setCssContent(cssContent);
                    events.refreshPreviewComponents();
                }
            });
            form.addComponent(css);
        }
    }

    @Override
    public void generateCode(MBundle bundle, MField field, StringBuffer code) {
        if (getOwner().isRoot()) {
            MClass owner = (MClass) field.getOwner();
            String cssContent = getCssContent();
            if (cssContent != null && !cssContent.trim().isEmpty()) {
                owner.addExtraImport(Page.class);
                owner.addExtraImport(Styles.class);
                owner.addExtraImport(AttachListener.class);
                owner.addExtraImport(AttachEvent.class);

                StringBuffer inner = new StringBuffer();
                inner.append("Styles styles = Page.getCurrent().getStyles();\n");
                cssContent = cssContent.replace("\n", " ");
                cssContent = cssContent.replace("\t", " ");
                cssContent = cssContent.replace("\r", " ");
                // Whitespace is flattened so the CSS fits on one line of a string literal: "a
                // {\n\tcolor: red;\n}" first becomes "a {  color: red; }", and this loop then
                // collapses the double space to give "a { color: red; }".
                while (cssContent.contains("  ")) {
                    cssContent = cssContent.replace("  ", " ");
                }
                // escape for use inside a generated Java string literal
                cssContent = escape(cssContent);
                inner.append("styles.add(\"" + cssContent + "\");");

                code.append(addAttachListener(field, inner.toString()));
            }
        }
    }

    private String addAttachListener(MField field, String content) {
        StringBuffer code = new StringBuffer();
        // The generated listener adds the styles each time the field is attached and is wrapped in
        // an if on constructor. The inner lines are indented by three tabs by prefixing every
        // newline.
        code.append("if (constructor) {\n");
        code.append(MCodeBlock.tabs(1) + field.getName() + ".addAttachListener(new AttachListener() {\n");
        code.append("\n");
        code.append(MCodeBlock.tabs(2) + "private static final long serialVersionUID = 1L;\n");
        code.append("\n");
        code.append(MCodeBlock.tabs(2) + "@Override\n");
        code.append(MCodeBlock.tabs(2) + "public void attach(AttachEvent event) {\n");
        code.append(MCodeBlock.tabs(3) + content.replace("\n", "\n" + MCodeBlock.tabs(3)));
        code.append(MCodeBlock.tabs(2) + "}\n");
        code.append(MCodeBlock.tabs(1) + "});\n");
        code.append("}\n");
        return code.toString();
    }

    @Override
    public void prepareClone() {
        // Snapshots the currently stored CSS into the cssContent field before cloning.
        setCSS(null);
    }

    @Override
    public void saveExternalData() {
        // Writes the snapshot through setCssContent, which saves it under the current stored id
        // and applies it to the page when one exists.
        if (cssContent != null) {
            setCssContent(cssContent);
        }
    }
}
