/*
 * Marker annotation with no elements, allowed only on parameter declarations.
 */
package net.miterix.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface NotNull {}
