/*
 * Receives the stored guide count and copies it into DoubleClickGuideManager.shownCount. Below the
 * limit of 2, it posts a GuideShowTask to the view group, so the guide is placed when that task
 * runs.
 */
package com.quaronia.main.helpers.popups.helpers;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaronia.main.data.managers.GuideManager;

class GuideLoadCallback implements GuideManager.GuideCallback {
    final DoubleClickGuideManager guideManager;
    final ViewGroup group;
    final Context context;
    GuideLoadCallback(DoubleClickGuideManager manager, ViewGroup group, Context context) {
        this.guideManager = manager;
        this.group = group;
        this.context = context;
    }

    @Override
    public void onValueLoaded(String value) {
        // An empty or null value counts as 0, and a non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        DoubleClickGuideManager.shownCount = Integer.valueOf(TextUtils.isEmpty(value) ? "0" : value);
        if (DoubleClickGuideManager.shownCount >= 2) {
            return;
        }
        group.post(new GuideShowTask(this));
    }
}
