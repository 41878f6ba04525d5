package com.quaronia.main.views;

import android.view.View;

/**
 * A click listener that ignores repeated clicks: after one click, further clicks within
 * {@link #MIN_CLICK_INTERVAL} ms do not reach {@link #onSingleClick(View)}.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
