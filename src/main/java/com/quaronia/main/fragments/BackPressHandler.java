/*
 * Declares one back-press callback that reports its result as a boolean.
 */
package com.quaronia.main.fragments;

public interface BackPressHandler {

    boolean onBackPressed();
}
