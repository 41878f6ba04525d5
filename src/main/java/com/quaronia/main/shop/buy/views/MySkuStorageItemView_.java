/*
 * Subclass of MySkuStorageItemView that inflates view_my_sku_storage_item into itself, assigns the
 * view fields and routes taps on root_view to onStockClick. The constructor registers this
 * instance with its own notifier. onFinishInflate then inflates once and fires that notifier,
 * which calls onViewChanged to look up the views. build runs both steps; a view made only with the
 * constructor has no children and null fields until onFinishInflate runs.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MySkuStorageItemView_ extends MySkuStorageItemView
        implements HasViews, OnViewChangedListener
{
    /**
     * Keeps a repeated onFinishInflate call from inflating the layout a second time.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public MySkuStorageItemView_(Context context) {
        super(context);
        initAnnotations();
    }

    public static MySkuStorageItemView build(Context context) {
        MySkuStorageItemView_ instance = new MySkuStorageItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initAnnotations() {
        // registerOnViewChangedListener attaches to whichever notifier is current. This instance's
        // notifier is therefore swapped in for the call and the previous one restored, so the
        // listener never lands on another view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootView = (RelativeLayout) hasViews.internalFindViewById(R.id.root_view);
        coverView = (SquareDraweeView) hasViews.internalFindViewById(R.id.iv_cover);
        activityIconLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_activity_icon);
        priceView = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        sizeView = (TextView) hasViews.internalFindViewById(R.id.tv_size);
        maxPriceView = (TextView) hasViews.internalFindViewById(R.id.tv_max_price);
        View rootClickView = rootView;
        // A layout without root_view leaves taps unhandled instead of failing.
        if(rootClickView!= null) {
            rootClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MySkuStorageItemView_.this.onStockClick();
                }
            });

        }

    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_my_sku_storage_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        // super still runs on every call, including repeated ones.
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of another type at that id fails with
        // ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }
}
