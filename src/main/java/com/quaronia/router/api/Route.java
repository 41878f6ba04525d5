/*
 * Annotation kept at runtime on types, holding a path string that defaults to empty.
 */
package com.quaronia.router.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path() default "";
}
