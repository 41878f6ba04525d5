/*
 * Callback that reports a first and a last int position together.
 */
package com.quaronia.main.views.feedview;

public interface PositionListener {

    void onPositionChanged(int first,int last);

}
