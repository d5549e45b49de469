package net.miterix.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * CLASS retention by default; processors see it, runtime reflection does not.
 */
@Target(ElementType.TYPE) //Annotation applicable only to classes & interfaces
public @interface POJO {}
