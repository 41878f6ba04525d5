package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import unnamed.ItemListener;

/**
 * The listener is held weakly, so this view does not keep it alive. listenerRef stays null until
 * setListener is called.
 */
public class DiscoverItemView extends RelativeLayout {

    protected WeakReference<ItemListener> listenerRef;

    public DiscoverItemView(Context context) {
        this(context, null);
    }

    public DiscoverItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Empty here. Subclasses replace setData and setPosition.
     */
    public void setData(Object data) {
    }

    public void setPosition(int position) {
    }

    public void setListener(ItemListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The context the view was made with, held weakly; subclasses start their screens from it. */
    protected WeakReference<Context> contextRef;
}
