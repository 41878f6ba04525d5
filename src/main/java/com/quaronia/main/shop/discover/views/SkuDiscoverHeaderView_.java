/*
 * Subclass that fills in the injected views and runs initRecyclerView for SkuDiscoverHeaderView.
 * Each constructor registers the instance on its own OnViewChangedNotifier. onFinishInflate
 * inflates view_sku_discover_header into this view once and notifies it. That leads to
 * onViewChanged, which looks up bgSkinView and recyclerView and then calls initRecyclerView. Use
 * an inflate factory or XML inflation, because a plain constructor call never reaches
 * onFinishInflate, leaving the views and adapter null.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SkuDiscoverHeaderView_ extends SkuDiscoverHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second onFinishInflate adding the layout again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SkuDiscoverHeaderView_(Context context) {
        super(context);
        registerViewListener();
    }

    public SkuDiscoverHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public SkuDiscoverHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewListener();
    }

    public static SkuDiscoverHeaderView inflate(Context context) {
        SkuDiscoverHeaderView_ rebuild = new SkuDiscoverHeaderView_(context);
        rebuild.onFinishInflate();
        return rebuild;
    }

    public static SkuDiscoverHeaderView inflate(Context context, AttributeSet attrs) {
        SkuDiscoverHeaderView_ rebuild = new SkuDiscoverHeaderView_(context, attrs);
        rebuild.onFinishInflate();
        return rebuild;
    }

    public static SkuDiscoverHeaderView inflate(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDiscoverHeaderView_ rebuild = new SkuDiscoverHeaderView_(context, attrs, defStyleAttr);
        rebuild.onFinishInflate();
        return rebuild;
    }

    private void registerViewListener() {
        // Swaps in this instance's notifier so the static register call attaches to it, then puts
        // the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before initRecyclerView, which uses them.
        bgSkinView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_bg_skin);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        initRecyclerView();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as the root attaches the layout's children directly to this view.
            View.inflate(getContext(), R.layout.view_sku_discover_header, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the ordinary findViewById of this view.
        return findViewById(id);
    }
}
