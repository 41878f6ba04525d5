/*
 * Callback that receives an integer state together with a requesting flag.
 */
package com.quaronia.main.live.view;

public interface OnStateChangedListener {
    void onStateChanged(int state, boolean requesting);
}
