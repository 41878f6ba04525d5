package com.quaronia.main.helpers.events;

import android.app.Activity;

/**
 * A list scrolled in a host page: position, offset, extra and list height (-1: unknown).
 */
public class ListViewScrollEvent {
    public Activity activity;
    public int position;
    public int offset;
    public int extra;
    public int listHeight;

    public ListViewScrollEvent(Activity activity, int position, int offset, int extra, int listHeight) {
        this.activity = activity;
        this.position = position;
        this.offset = offset;
        this.extra = extra;
        this.listHeight = listHeight;
    }
}
