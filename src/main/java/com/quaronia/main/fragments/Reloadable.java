/*
 * Single callback for something that can reload its content.
 */
package com.quaronia.main.fragments;

public interface Reloadable {

    void reload();
}
