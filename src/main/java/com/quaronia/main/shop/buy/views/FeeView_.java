/*
 * Wraps FeeView with inflation of view_buy_fee and a post-inflation hook. Each constructor
 * registers the instance with a private notifier. The first onFinishInflate inflates the layout
 * into the view and fires that notifier, whose onViewChanged calls init to set the vertical
 * orientation. FeeView looks up no child views, so onViewChanged does nothing else.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeeView_ extends FeeView implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Set by the first onFinishInflate, so later calls neither inflate again nor call init a
     * second time.
     */
    private boolean inflated = false;

    public FeeView_(Context context) {
        super(context);
        init_();
    }

    public FeeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FeeView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public FeeView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    /**
     * Code-built views get no onFinishInflate from the framework, so it is called here; otherwise
     * the orientation would stay at LinearLayout's horizontal default.
     */
    public static FeeView create(Context context) {
        FeeView_ instance_ = new FeeView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static FeeView create(Context context, AttributeSet attrs) {
        FeeView_ instance_ = new FeeView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static FeeView create(Context context, AttributeSet attrs, int defStyle) {
        FeeView_ instance_ = new FeeView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    public static FeeView create(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        FeeView_ instance_ = new FeeView_(context, attrs, defStyleAttr, defStyleRes);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // Swaps in this view's notifier only for the registration call, then restores the prior
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_buy_fee, this);
            viewNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    /**
     * Unchecked cast; a wrong target type throws ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
