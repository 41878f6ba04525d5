/*
 * Concrete subclass of SHListItemView that inflates view_sku_list_item into itself, then looks up
 * the five child views and attaches the tile click. Each static build method creates an instance
 * and calls onFinishInflate directly, which does the one-time inflation and fires viewNotifier.
 * That callback lands in onViewChanged, which assigns the fields and then calls initClickListener.
 */
package com.quaronia.main.shop.secondhandlist.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SHListItemView_ extends SHListItemView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Guards onFinishInflate so the layout is inflated and the children are bound at most once per
     * instance.
     */
    private boolean initialized = false;

    public SHListItemView_(Context context) {
        super(context);
        initViewNotifier();
    }

    public SHListItemView_(Context context, String from) {
        super(context, from);
        initViewNotifier();
    }

    public SHListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewNotifier();
    }

    public SHListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewNotifier();
    }

    // Registers this view with its own notifier, then restores the previous one
    private void initViewNotifier() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier is swapped in just for that call.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Views made in code get no inflation callback, so onFinishInflate is called here to inflate
     * and bind them before the instance is returned; the other build methods do the same with
     * their constructor.
     */
    public static SHListItemView build(Context ctx) {
        SHListItemView_ instance = new SHListItemView_(ctx);
        instance.onFinishInflate();
        return instance;
    }

    public static SHListItemView buildWithFrom(Context ctx, String from) {
        SHListItemView_ instance = new SHListItemView_(ctx, from);
        instance.onFinishInflate();
        return instance;
    }

    public static SHListItemView buildWithAttrs(Context context, AttributeSet attrs) {
        SHListItemView_ instance = new SHListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SHListItemView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        SHListItemView_ instance = new SHListItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts follow the layout's view types, and a view of another type at one of these ids
        // throws ClassCastException.
        this.coverImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.sdv_cover);
        this.sizeText = (TextView) hasViews.internalFindViewById(R.id.tv_size);
        this.priceText = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        this.maskView = hasViews.internalFindViewById(R.id.view_mask);
        this.iconLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_icon);
        // Called only after every field is assigned.
        initClickListener();
    }

    @Override
    public void onFinishInflate() {
        // A repeated call skips inflation and notification but still runs the superclass method.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_sku_list_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
