/*
 * Receives the centred item position each time scrolling stops, plus whether it differs from the
 * last report.
 */
package com.quaronia.common.views.horizontal;

public interface OnMarkLastReadListener {
    void onCenterViewPosition(int position, boolean changed);
}
