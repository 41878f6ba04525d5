package com.quaronia.main.helpers.events;

import android.content.Intent;

/**
 * The photo chosen for a paper plane, with the Intent to send it.
 */
public class ChooseSendPaperPlanePhotoEvent {
    public Object photo;
    public Intent intent;

    public ChooseSendPaperPlanePhotoEvent(Object photo, Intent intent) {
        this.photo = photo;
        this.intent = intent;
    }
}
