/*
 * Converts between a Double presentation and an Integer model. Null passes through unchanged in
 * both directions, and the target type and Locale arguments are ignored.
 */
package com.vd.runtime.converters;

import com.vaadin.data.util.converter.Converter;

import java.util.Locale;

/**
 * Double presentation (e.g. a Slider) of an Integer model; the double is rounded.
 */
public class EDoubleToIntegerConverter implements Converter<Double, Integer> {

    private static final long serialVersionUID = 1L;

    @Override
    public Integer convertToModel(Double value, Class<? extends Integer> targetType, Locale locale) {
        // Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2; the long result is then
        // cast to int.
        return value == null ? null : Integer.valueOf((int) Math.round(value));
    }

    @Override
    public Double convertToPresentation(Integer value, Class<? extends Double> targetType, Locale locale) {
        return value == null ? null : Double.valueOf(value);
    }

    @Override
    public Class<Integer> getModelType() {
        return Integer.class;
    }

    @Override
    public Class<Double> getPresentationType() {
        return Double.class;
    }
}
