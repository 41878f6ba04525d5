/*
 * Runtime-retained method marker carrying a request code, zero by default, so it can be read by
 * reflection.
 */
package com.quaronia.main.shop.base.base2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SubscribeResponse {
    int reqCode() default 0;
}
