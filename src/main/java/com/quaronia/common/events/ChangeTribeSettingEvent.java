/*
 * Carries a setting image as a Uri and a Bitmap, plus an int settingType telling which setting it
 * is for. The constructor assigns all three public fields, and they stay mutable afterwards.
 */
package com.quaronia.common.events;

import android.graphics.Bitmap;
import android.net.Uri;

import unnamed.BaseEvent;

public class ChangeTribeSettingEvent extends BaseEvent {
    public Uri settingUri;

    public Bitmap settingBitmap;

    public int settingType;

    public ChangeTribeSettingEvent(Uri settingUri, Bitmap settingBitmap, int settingType) {
        this.settingType = settingType;
        this.settingUri = settingUri;
        this.settingBitmap = settingBitmap;
    }
}
