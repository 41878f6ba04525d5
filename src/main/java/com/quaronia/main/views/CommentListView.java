package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.quaronia.utils.Log;

public class CommentListView extends ListView {
    private static final String TAG = "CommentListView";
    private OnDataChangedListener listener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called when the list processes an adapter data change. It runs the default handling, then
     * notifies the listener if one is set.
     */
    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        Log.e(TAG, "handleDataChanged");
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    public void setListener(OnDataChangedListener listener) {
        this.listener = listener;
    }


    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
