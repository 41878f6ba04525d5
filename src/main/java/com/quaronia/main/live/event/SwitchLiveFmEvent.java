/*
 * Carries one photo source, the same NicePhotoSelectActivity.PhotoSource type that
 * ChangeCoverEvent carries.
 */
package com.quaronia.main.live.event;

import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;

/**
 * 切换fm选择的事件
 */
public class SwitchLiveFmEvent {

    public NicePhotoSelectActivity.PhotoSource source;

    public SwitchLiveFmEvent(NicePhotoSelectActivity.PhotoSource source) {
        this.source = source;
    }
}
