/*
 * A RelativeLayout that consumes every touch reaching its own onTouchEvent, so those touches do
 * not fall through to views behind it. Its constructors chain down to the three-argument one,
 * using null attrs and style 0.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class DiscoverVideoBottomView extends RelativeLayout {

    protected final static String TAG = DiscoverVideoBottomView.class.getSimpleName();

    public DiscoverVideoBottomView(Context context) {
        this(context, null);
    }

    public DiscoverVideoBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverVideoBottomView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        new WeakReference<Context>(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true also claims the rest of the gesture, including the later move and up
        // events.
        return true;
    }
}
