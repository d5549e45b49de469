/*
 * Element-less marker annotation that the compiler accepts only on fields.
 */
package net.miterix.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Set {}
