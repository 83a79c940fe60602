package com.vd.runtime.trans;

import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.Label;

import java.io.Serializable;
import java.util.Locale;

/**
 * The texts of components as translation keys of a Translator: captions, descriptions and the
 * values of plain-text Labels.
 */
public class ComponentTranslator implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Translator translator;

    public ComponentTranslator(Translator translator) {
        this.translator = translator;
    }

    /**
     * Adds every non-empty text of the component and of its descendants that has no translation
     * for locale yet, translated as itself, then saves the translator.
     */
    public void addTranslationKeys(Locale locale, Component component) {
        addKeys(locale, component);
        translator.save();
    }

    private void addKeys(Locale locale, Component component) {
        addKey(locale, component.getCaption());
        if (component instanceof AbstractComponent) {
            addKey(locale, ((AbstractComponent) component).getDescription());
        }
        if (component instanceof Label && ((Label) component).getContentMode() == ContentMode.TEXT) {
            addKey(locale, ((Label) component).getValue());
        }
        if (component instanceof HasComponents) {
            for (Component child : (HasComponents) component) {
                addKeys(locale, child);
            }
        }
    }

    private void addKey(Locale locale, String text) {
        if (text != null && !text.trim().isEmpty() && !translator.hasTranslation(locale, text)) {
            translator.addTranslation(locale, text, text);
        }
    }
}
