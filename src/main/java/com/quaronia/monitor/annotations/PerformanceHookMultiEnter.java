/*
 * Like the single-value hook but holding a string array, empty by default, and also kept only in
 * class files, not at runtime.
 */
package com.quaronia.monitor.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface PerformanceHookMultiEnter {
    String[] value() default {};

    boolean debugMode() default false;
}
