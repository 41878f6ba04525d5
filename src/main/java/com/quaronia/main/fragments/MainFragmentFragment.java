/*
 * Declares callbacks for restart, back-press handling, and showing or hiding no-network tips.
 */
package com.quaronia.main.fragments;

public interface MainFragmentFragment {
    public void onFragmentRestart();

    public boolean onHandleBackPressed();

    public void onShowNoNetworkTips();

    public void onHideNoNetworkTips();
}
