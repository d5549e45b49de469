package net.miterix.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Retention is unspecified, so CLASS applies; unreadable through runtime reflection.
 */
@Target(ElementType.FIELD) //Annotation applicable only to fields.
public @interface InjectField {}
