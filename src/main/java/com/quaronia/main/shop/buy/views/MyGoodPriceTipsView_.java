/*
 * Subclass that inflates the tip layout into itself and connects its views. newInstance builds the
 * view in code and calls onFinishInflate. The first call inflates and notifies onViewChanged,
 * which finds the bar, the text and the close button. It then runs initViews to apply the stored
 * visibility and the close listener.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class MyGoodPriceTipsView_ extends MyGoodPriceTipsView implements HasViews, OnViewChangedListener
{
    private boolean initialized= false;
    private final OnViewChangedNotifier viewChangedNotifier= new OnViewChangedNotifier();

    public static MyGoodPriceTipsView newInstance(Context context) {
        MyGoodPriceTipsView_ instance = new MyGoodPriceTipsView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public MyGoodPriceTipsView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // The previous notifier is restored right after registration, so only this view's notifier
        // holds this listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.topTipsLayout= (RelativeLayout) hasViews.internalFindViewById(R.id.rl_top_tips);
        this.topTipsText= (TextView) hasViews.internalFindViewById(R.id.tv_top_tips);
        this.closeButton= (ImageView) hasViews.internalFindViewById(R.id.iv_close_top_tips);
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip inflation but still reach the parent onFinishInflate.
        if (!this.initialized) {
            this.initialized= true;
            inflate(getContext(), R.layout.my_good_price_tips, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
