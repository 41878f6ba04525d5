/*
 * Callbacks for being shown or hidden, for data readiness, and a busy query.
 */
package com.quaronia.main.fragments;

public interface FragmentStateListener {

    void onShow();

    void onHide();

    boolean isBusy();

    void onDataReady();
}
