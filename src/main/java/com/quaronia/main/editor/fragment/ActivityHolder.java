package com.quaronia.main.editor.fragment;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The activity in front, for inflating views outside a fragment's own view tree.
 */
final class ActivityHolder {

    private ActivityHolder() {
    }

    static Activity get() {
        return ActivityUtils.getTopActivity();
    }
}
