/*
 * Marker annotation with no elements, placeable only on type declarations.
 */
package net.miterix.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Setters {}
