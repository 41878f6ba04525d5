/*
 * Adds layout inflation and view binding to the SKU header view. The first onFinishInflate call
 * inflates view_detail_header_sku into this view and fires this instance's notifier. The
 * notifier's onViewChanged fills contentText and tipText and routes taps on the tip to
 * toggleExpanded. The constructors register the listener, and the static factories construct and
 * then call onFinishInflate, because views created in code otherwise stay empty.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailHeaderSkuView_ extends DetailHeaderSkuView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation if onFinishInflate is called both by a factory and by the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailHeaderSkuView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a fully inflated view. A bare constructor leaves contentText and tipText null until
     * onFinishInflate runs, and setData would then fail inside updateContent's catch.
     */
    public static DetailHeaderSkuView build(Context context) {
        DetailHeaderSkuView_ instance = new DetailHeaderSkuView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Temporarily makes this instance's notifier the static current one so the registration
        // targets it, then restores whatever was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups happen only after inflation, so both ids exist in this view's tree.
        contentText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_content);
        TextView view_content_tip = (TextView) hasViews.internalFindViewById(R.id.tv_content_tip);
        tipText = view_content_tip;
        // The click listener is attached only when the tip view is present. Each tap calls
        // toggleExpanded on this outer instance, which reads the expanded flag that setData last
        // computed.
        if (view_content_tip != null) {
            view_content_tip.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    DetailHeaderSkuView_.this.toggleExpanded();
                }

            }
            );
        }
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_header_sku, this);
            // Calls onViewChanged synchronously, so the fields are bound before the parent's
            // onFinishInflate runs below.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static DetailHeaderSkuView buildWithAttributes(Context context, AttributeSet attrs) {
        DetailHeaderSkuView_ instance = new DetailHeaderSkuView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public DetailHeaderSkuView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DetailHeaderSkuView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailHeaderSkuView_ instance = new DetailHeaderSkuView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public DetailHeaderSkuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailHeaderSkuView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static DetailHeaderSkuView buildWithStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DetailHeaderSkuView_ instance = new DetailHeaderSkuView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by the notifier to find children of this view group during binding.
        return findViewById(id);
    }

}
