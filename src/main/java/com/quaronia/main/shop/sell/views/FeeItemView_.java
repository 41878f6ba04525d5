/*
 * Wires up FeeItemView's child views. Each build method constructs an instance and calls
 * onFinishInflate, which inflates view_fee_item into the instance once and then fires this
 * instance's notifier; that triggers onViewChanged, which looks up the title and number views and
 * runs init. Each constructor registers the instance with its own notifier, so the lookup happens
 * only when that inflation occurs. Create views through build, or from XML where the framework
 * calls onFinishInflate, so the child views exist before bind is called.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeeItemView_ extends FeeItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes a repeated onFinishInflate call skip inflating and notifying a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FeeItemView_(Context context) {
        super(context);
        this.registerViewListeners();
    }

    public static FeeItemView build(Context context) {
        FeeItemView_ instance = new FeeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static FeeItemView build(Context context, AttributeSet attrs) {
        FeeItemView_ instance = new FeeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FeeItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        FeeItemView_ instance = new FeeItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static FeeItemView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        FeeItemView_ instance = new FeeItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewListeners() {
        // This instance's notifier is swapped in so the static register call attaches the listener
        // to it, and the previous notifier is restored so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titleView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.tv_title);
        this.numView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.tv_num);
        // init runs only after both fields are set, so the minimum height is applied once the
        // views exist.
        this.init();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.view_fee_item, this);
            // The notify call comes after inflate so the view lookups in onViewChanged find the
            // children.
            this.viewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public FeeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewListeners();
    }

    public FeeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.registerViewListeners();
    }

    public FeeItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.registerViewListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
