/*
 * Subclass of DetailUsedSkuView that inflates view_detail_used_sku into itself and binds its
 * RecyclerView. Each constructor registers the instance with its own OnViewChangedNotifier. The
 * first onFinishInflate inflates the layout and fires that notifier, so onViewChanged finds
 * rv_list and then runs initViews. create and build wrap each constructor with an explicit
 * onFinishInflate call, because views built in code do not get that callback from the framework.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailUsedSkuView_ extends DetailUsedSkuView implements HasViews, OnViewChangedListener {
    /**
     * Stops a second onFinishInflate from inflating the layout again.
     */
    private boolean viewInjected_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailUsedSkuView_(Context context) {
        super(context);
        init_();
    }

    public DetailUsedSkuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailUsedSkuView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DetailUsedSkuView create(Context context) {
        DetailUsedSkuView_ instance = new DetailUsedSkuView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailUsedSkuView build(Context context, AttributeSet attrs) {
        DetailUsedSkuView_ instance = new DetailUsedSkuView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailUsedSkuView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailUsedSkuView_ instance = new DetailUsedSkuView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes only to this instance's notifier, and the previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Must run before initViews, which sets the adapter and layout manager on this
        // RecyclerView.
        this.recyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.rv_list);
        this.initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInjected_) {
            this.viewInjected_ = true;
            // The children are attached to this view, which is where internalFindViewById looks.
            inflate(this.getContext(), R.layout.view_detail_used_sku, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }
}
