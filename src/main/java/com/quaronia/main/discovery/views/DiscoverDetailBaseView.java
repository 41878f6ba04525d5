/*
 * Abstract RelativeLayout base that takes on ViewWrapper's ItemBinder contract for any Object.
 * Every constructor path stores the creating Context in a WeakReference, so subclasses can reach
 * it without keeping it reachable.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import com.quaronia.main.views.ViewWrapper;

public abstract class DiscoverDetailBaseView extends RelativeLayout implements ViewWrapper.ItemBinder<Object> {

    public WeakReference<Context> contextRef;

    public DiscoverDetailBaseView(Context context) {
        this(context, null);
    }

    /**
     * The single-argument constructor lands here with null attrs, so it also sets contextRef.
     */
    public DiscoverDetailBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public DiscoverDetailBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }
}
