package net.miterix.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER) //Annotation applicable only to method parameters
public @interface InjectParameter {}
