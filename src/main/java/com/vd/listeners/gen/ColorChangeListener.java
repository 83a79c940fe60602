/*
 * Supplies the shared descriptor base with listener wiring for color pickers: the constructor
 * fixes the registration method name, the listener and event classes and the target component, and
 * initialize() adds ColorPicker as the only component type.
 */
package com.vd.listeners.gen;

import com.vaadin.ui.ColorPicker;
import com.vaadin.ui.Component;
import com.vaadin.ui.components.colorpicker.ColorChangeEvent;
import com.vd.listeners.MListenerDescriptorAbstract;

/**
 *
 * This descriptor enables to wire listener of type com.vaadin.ui.components.colorpicker.ColorChangeListener for components of type com.vaadin.ui.ColorPicker.
 *
 **/

public final class ColorChangeListener extends MListenerDescriptorAbstract {

    public ColorChangeListener( Component ui )
    {
        // Fully qualified because this class's own simple name, ColorChangeListener, shadows the
        // Vaadin interface of the same name inside this file.
        super( "addColorChangeListener",
                com.vaadin.ui.components.colorpicker.ColorChangeListener.class,
                ColorChangeEvent.class,
                ui );
    }

    @Override
    public void initialize()
    {
        componentTypes.add( ColorPicker.class );
    }

}
