package com.quaronia.router.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so the path and order can be read by reflection from annotated classes.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
  /**
   * Path of the route.
   */
  String value() default "";

  /**
   * Priority of the route.
   */
  int order() default 0;
}
