package com.quaronia.main.views.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the copy of a section header that stays pinned over a list. StickyItemDecoration tells it
 * which adapter position the header belongs to; the DataCallback fills the header for that position
 * (only when it changes), and setOffset moves it up while the next header scrolls in.
 */
public class StickyHeadContainer extends FrameLayout {

    private int offset;
    private int stickyPosition = -1;
    private DataCallback dataCallback;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * Binds the header of the given adapter position, once per position.
     */
    public void notifyDataChange(int position) {
        if (position == stickyPosition) {
            return;
        }
        stickyPosition = position;
        if (dataCallback != null) {
            dataCallback.onDataChange(position);
        }
    }

    public void setOffset(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            setTranslationY(offset);
        }
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Back to the rest position; the next notifyDataChange binds again.
     */
    public void reset() {
        setOffset(0);
        stickyPosition = -1;
    }

    public interface DataCallback {
        void onDataChange(int position);
    }
}
