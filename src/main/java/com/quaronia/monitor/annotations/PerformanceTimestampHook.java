/*
 * Class-file-retained marker for types, methods or constructors that carries a list of strings
 * and, unlike the other hooks, no debug flag.
 */
package com.quaronia.monitor.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface PerformanceTimestampHook {
    String[] value() default {};
}
