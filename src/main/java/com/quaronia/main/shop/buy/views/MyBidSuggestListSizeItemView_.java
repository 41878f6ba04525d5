/*
 * Supplies MyBidSuggestListSizeItemView with its my_bid_suggest_list_size_item children and field
 * lookups. Each constructor forwards to the parent and registers the instance with a private
 * notifier. The first onFinishInflate inflates the layout into the view and fires that notifier,
 * so onViewChanged assigns all eight view fields before any bind. The create(Context, String)
 * factory carries a sizeType; the AttributeSet variants leave it null.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyBidSuggestListSizeItemView_ extends MyBidSuggestListSizeItemView implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on first inflation, so a repeated onFinishInflate adds no second set of children.
     */
    private boolean inflated = false;

    public MyBidSuggestListSizeItemView_(Context context, String sizeType) {
        super(context, sizeType);
        init_();
    }

    public MyBidSuggestListSizeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MyBidSuggestListSizeItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Builds a code-made cell and calls onFinishInflate itself, which the framework would not do;
     * without it every view field stays null.
     */
    public static MyBidSuggestListSizeItemView create(Context context, String sizeType) {
        MyBidSuggestListSizeItemView_ instance_ = new MyBidSuggestListSizeItemView_(context, sizeType);
        instance_.onFinishInflate();
        return instance_;
    }

    public static MyBidSuggestListSizeItemView create(Context context, AttributeSet attrs) {
        MyBidSuggestListSizeItemView_ instance_ = new MyBidSuggestListSizeItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static MyBidSuggestListSizeItemView create(Context context, AttributeSet attrs, int defStyle) {
        MyBidSuggestListSizeItemView_ instance_ = new MyBidSuggestListSizeItemView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // The current notifier is replaced only around the registration call and then restored, so
        // the registrations of any view under construction around this one are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.my_bid_suggest_list_size_item, this);
            viewNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids must match the layout: a missing id yields a null field, and a wrong view type
        // yields a ClassCastException.
        rootLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_root);
        maxPriceView = (TextView) hasViews.internalFindViewById(R.id.tv_max_price);
        priceView = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        sizeView = (TextView) hasViews.internalFindViewById(R.id.tv_size);
        moreSizeView = (TextView) hasViews.internalFindViewById(R.id.tv_more_size);
        sizeNumView = (TextView) hasViews.internalFindViewById(R.id.tv_size_num);
        editIconView = (ImageView) hasViews.internalFindViewById(R.id.iv_edit_icon);
        diffPriceView = (TextView) hasViews.internalFindViewById(R.id.tv_diff_price);
    }

    /**
     * Unchecked cast; the caller's declared type decides the check, which happens at assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
