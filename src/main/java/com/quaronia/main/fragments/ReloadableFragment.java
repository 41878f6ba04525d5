/*
 * Declares a single no-argument reload method for implementers to provide.
 */
package com.quaronia.main.fragments;

public interface ReloadableFragment {
    void reload();
}
