package com.quaronia.main.live.discover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.live.discover.LiveDiscoverCallback;

import java.lang.ref.WeakReference;

/**
 * @brief item view基类
 */
public class LiveDiscoverItemView extends RelativeLayout implements DiscoverItemView<Object> {

    /**
     * The constant TAG.
     */
    private static final String TAG = LiveDiscoverItemView.class.getSimpleName();

    /**
     * 存储数据的位置
     */
    private int position = -1;
    
    /**
     * 监听器
     */
    protected WeakReference<LiveDiscoverCallback> listener;
    
    /**
     * context
     */
    protected WeakReference<Context> context;

    /**
     * Instantiates a new live discover item view.
     *
     * @param context the context
     */
    public LiveDiscoverItemView(Context context) {
        // Every constructor chains to the three-argument one, so context is always stored.
        this(context, null);
    }

    /**
     * Instantiates a new live discover item view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public LiveDiscoverItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new live discover item view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public LiveDiscoverItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Held weakly, so the view does not keep its Context alive.
        this.context = new WeakReference<Context>(context);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        // -1 means no position has been set.
        this.position = position;
    }

    @Override
    public void setListener(LiveDiscoverCallback listener) {
        // Passing null still creates a reference that holds null, so readers must check get() as
        // well as the field.
        this.listener = new WeakReference<>(listener);
    }
}
