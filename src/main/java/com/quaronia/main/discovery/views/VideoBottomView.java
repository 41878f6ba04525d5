/*
 * RelativeLayout that consumes every touch delivered to it, so touches on its empty area do not
 * reach views behind it or its parent's own handling.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup()
public class VideoBottomView extends RelativeLayout {
    public static String TAG = VideoBottomView.class.getSimpleName();
    /**
     * Held weakly, so this view does not keep the context reachable.
     */
    private WeakReference<Context> contextRef;

    public VideoBottomView(Context context) {
        this(context, null);
    }

    public VideoBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture even though nothing is handled.
        return true;
    }
}
