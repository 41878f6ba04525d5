/*
 * Bundles a view, whether it is active, its scale mode and whether it plays a recorded video or a
 * live stream, so these travel together as one event object.
 */
package com.quaronia.main.video.events;

import android.view.View;

import unnamed.ScaleMode;

public class ActiveViewEvent {
    public View view;
    public boolean active;
    public ScaleMode scaleMode = ScaleMode.NONE;
    public PlayType playType;

    public ActiveViewEvent(View view, boolean active, PlayType playType, ScaleMode scaleMode) {
        this.view = view;
        this.active = active;
        this.playType = playType;
        // The constructor's argument replaces the NONE default, so a null passed here leaves
        // scaleMode null.
        this.scaleMode = scaleMode;
    }

    public enum PlayType {
        VIDEO(0),
        LIVE(1),
        ;

        int code;

        PlayType(int code) {
            this.code = code;
        }
    }
}
