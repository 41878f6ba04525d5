package com.quaronia.common.adapters;

import android.widget.BaseAdapter;

/**
 * A list adapter that tells its listener each time its data changed (notifyDataSetChanged), e.g.
 * so the screen can show its empty state or go back to the top.
 */
public abstract class ListenableAdapter extends BaseAdapter {

    public interface Listener {
        void onDataSetChanged();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listener != null) {
            listener.onDataSetChanged();
        }
    }
}
