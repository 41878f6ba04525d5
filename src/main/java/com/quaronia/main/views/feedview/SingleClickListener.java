package com.quaronia.main.views.feedview;

import android.view.View;

import java.util.ArrayList;

/**
 * An image click listener that ignores repeated taps: after one tap, further taps within
 * {@link #MIN_CLICK_INTERVAL} ms do not reach {@link #onSingleClick(ArrayList, View, int)}.
 */
public abstract class SingleClickListener implements ImagesClickListener {

    public static final int MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime;

    @Override
    public void onImagesClick(ArrayList<String> urls, View target, int position) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(urls, target, position);
        }
    }

    public abstract void onSingleClick(ArrayList<String> images, View view, int selectedIndex);
}
