package com.quaronia.main.helpers.events;

import android.content.Intent;

/**
 * A paper-plane reply, carried as the Intent that starts it.
 */
public class ReplyPaperPlaneEvent {
    public Intent intent;

    public ReplyPaperPlaneEvent(Intent intent) {
        this.intent = intent;
    }
}
