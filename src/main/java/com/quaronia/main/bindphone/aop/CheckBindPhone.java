/*
 * Runtime-retained method marker with a needJumpBind flag (default true) and a desc string
 * (default empty).
 */
package com.quaronia.main.bindphone.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface CheckBindPhone {
    boolean needJumpBind() default true;

    String desc() default "";
}
