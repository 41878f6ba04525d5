/*
 * Gives EmptyTipView its view_coupon_stamp_empty children and assigns tipView after the first
 * onFinishInflate. Only a Context constructor and a matching factory exist, so no XML attributes
 * reach this view.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmptyTipView_
    extends EmptyTipView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Prevents a second inflation if onFinishInflate runs again.
     */
    private boolean inflated = false;

    public EmptyTipView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Runs onFinishInflate directly, since a view built in code does not receive it otherwise;
     * without it tipView stays null.
     */
    public static EmptyTipView create(Context context) {
        EmptyTipView_ instance_ = new EmptyTipView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // Registration goes to this view's notifier, after which the previous notifier is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_coupon_stamp_empty, this);
            viewNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tipView = (TextView) hasViews.internalFindViewById(R.id.tv_tip);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
