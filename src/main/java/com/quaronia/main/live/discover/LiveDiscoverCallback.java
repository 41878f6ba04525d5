/*
 * Declares the three notifications a listener receives from the live discover code: a new
 * position, a selected User and a selected Live.
 */
package com.quaronia.main.live.discover;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;

public interface LiveDiscoverCallback {
    void onPositionChanged(int position);
    void onUserSelected(User user);
    void onLiveSelected(Live live);
}
