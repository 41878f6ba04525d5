package com.quaronia.nicevideo.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to indicate that a method is called by native code.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface CalledByNative {
    /**
     * Optional label. CLASS retention keeps the annotation in class files but hides it from
     * runtime reflection.
     */
    String value() default "";}
