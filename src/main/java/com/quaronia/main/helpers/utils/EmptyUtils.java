/*
 * A final holder with a private constructor, so it can neither be instantiated nor subclassed.
 */
package com.quaronia.main.helpers.utils;

public final class EmptyUtils {

  private EmptyUtils() {
  }
}
