/*
 * Binds text-change listening to text inputs: the superclass gets addTextChangeListener, the
 * FieldEvents listener and event types and the monitored component, and initialize lists five
 * component classes.
 */
package com.vd.listeners.gen;

import com.vaadin.event.FieldEvents;
import com.vaadin.ui.Component;
import com.vaadin.ui.PasswordField;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vd.listeners.MListenerDescriptorAbstract;
import com.vd.runtime.components.ETextArea;
import com.vd.runtime.components.ETextField;

public final class TextChangeListenerFieldEvents extends MListenerDescriptorAbstract {
    
    public TextChangeListenerFieldEvents(Component monitored) {
        super("addTextChangeListener", FieldEvents.TextChangeListener.class, FieldEvents.TextChangeEvent.class, monitored);
    }

    @Override
    public void initialize() {
        componentTypes.add(PasswordField.class);
        componentTypes.add(TextArea.class);
        componentTypes.add(TextField.class);
        // The runtime ETextArea and ETextField follow the three library classes; no runtime
        // password field is listed.
        componentTypes.add(ETextArea.class);
        componentTypes.add(ETextField.class);
    }

}
