/*
 * Subclass that inflates the header layout into itself and wires its views. newInstance builds it
 * in code and calls onFinishInflate, which inflates once and then notifies onViewChanged.
 * onViewChanged looks up the title and selector views and calls initViews.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class MyBidSuggestViewHeader_ extends MyBidSuggestViewHeader implements HasViews, OnViewChangedListener
{
    private boolean initialized= false;
    private final OnViewChangedNotifier viewChangedNotifier= new OnViewChangedNotifier();

    public static MyBidSuggestViewHeader newInstance(Context context) {
        MyBidSuggestViewHeader_ instance = new MyBidSuggestViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    public MyBidSuggestViewHeader_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // Registers this view with its own notifier, then restores the previous global notifier so
        // other views being built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView= (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.selectView= (TextView) hasViews.internalFindViewById(R.id.tv_select);
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and view lookup happen only once even if onFinishInflate is
        // called again.
        if (!this.initialized) {
            this.initialized= true;
            inflate(getContext(), R.layout.item_bid_suggest_listview_header, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
