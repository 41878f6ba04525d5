package com.quaronia.main.video.events;

import android.view.KeyEvent;

/**
 * A volume key pressed on a page that plays video (ShowDetailListActivity.onKeyDown posts it instead of
 * changing the system volume), for the playing view to handle.
 */
public class VideoKeyEvent {

    public final int keyCode;
    public final KeyEvent event;

    public VideoKeyEvent(int keyCode, KeyEvent event) {
        this.keyCode = keyCode;
        this.event = event;
    }
}
