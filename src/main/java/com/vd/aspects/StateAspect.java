/*
 * Source-only marker annotation without members, placed on methods, fields, types or local
 * variables and discarded at compile time, so nothing reads it at runtime.
 */
package com.vd.aspects;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(
{ ElementType.METHOD, ElementType.FIELD, ElementType.TYPE, ElementType.LOCAL_VARIABLE })
public @interface StateAspect
{
}
