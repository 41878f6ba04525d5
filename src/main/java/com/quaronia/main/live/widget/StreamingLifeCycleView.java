/*
 * Abstract layout base for streaming views. Each constructor stores the given Context in a
 * protected field. Subclasses supply the host Activity, a stream JSON string from the server, and
 * the onStart, onStop, onPause and onDestroy hooks.
 */
package com.quaronia.main.live.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 直播需要的生命周期
 *
 */
public abstract class StreamingLifeCycleView extends RelativeLayout {
    /**
     * The same context the superclass receives, set in every constructor.
     */
    protected Context context;

    public abstract Activity getActivity();

    public abstract String getStreamJsonStrFromServer();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onDestroy();

    public StreamingLifeCycleView(Context context) {
        super(context);

        this.context = context;
    }

    public StreamingLifeCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public StreamingLifeCycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
    }

}
