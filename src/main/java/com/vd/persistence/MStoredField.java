/*
 * Runtime-retained method marker, visible to reflection; setterOrder carries an int ordering
 * value, 0 unless set.
 */
package com.vd.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface MStoredField {
    int setterOrder() default 0 ;
}
