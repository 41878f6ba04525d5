/*
 * Carries a photo source and a selection flag, both public and reassignable after construction.
 */
package com.quaronia.main.live.event;

import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;

/**
 * 直播更换封面事件
 */
public class ChangeCoverEvent {
    public boolean selected;

    public NicePhotoSelectActivity.PhotoSource photoSource;

    /**
     * Arguments come source first and flag second, the reverse of the field order.
     */
    public ChangeCoverEvent(NicePhotoSelectActivity.PhotoSource photoSource, boolean selected) {
        this.selected = selected;
        this.photoSource = photoSource;
    }
}
