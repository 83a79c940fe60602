package com.vd.runtime.generators;

import com.vaadin.ui.Table;
import com.vd.runtime.JavaNamingHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Column generator of tables whose item ids are the row beans themselves.
 */
public abstract class AbstractColumnGenerator implements Table.ColumnGenerator {

    private static final long serialVersionUID = 1L;

    /**
     * The value of the row's property: the result of the public getter named by getGetterName, or
     * else of the "is" getter (boolean properties).
     */
    protected Object getValue(Object itemId, Object propertyId) {
        String name = String.valueOf(propertyId);
        Method getter = getMethod(itemId.getClass(), getGetterName(name));
        if (getter == null) {
            getter = getMethod(itemId.getClass(), JavaNamingHelper.methodName(name, "is"));
        }
        if (getter == null) {
            throw new IllegalArgumentException("no getter of " + name + " in " + itemId.getClass().getName());
        }
        try {
            // the row class itself may be non-public
            getter.setAccessible(true);
            return getter.invoke(itemId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /**
     * "get" followed by the camelized property id.
     */
    protected String getGetterName(String propertyId) {
        return JavaNamingHelper.getterMethodName(propertyId);
    }

    private static Method getMethod(Class<?> type, String name) {
        try {
            return type.getMethod(name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
