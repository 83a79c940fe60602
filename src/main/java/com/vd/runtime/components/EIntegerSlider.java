package com.vd.runtime.components;

import com.vaadin.ui.Slider;
import com.vd.runtime.converters.EDoubleToIntegerConverter;

/**
 * A Slider (whole steps, as its resolution is 0) that converts its value to Integer for its data
 * source.
 */
public class EIntegerSlider extends Slider {

    private static final long serialVersionUID = 1L;

    public EIntegerSlider() {
        super();
        setConverter(new EDoubleToIntegerConverter());
    }
}
