package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class MyGoodPriceTipsView_ extends MyGoodPriceTipsView implements ViewFinder, ViewChangeListener
{
    private boolean initialized= false;
    private final ViewChangeNotifier viewChangedNotifier= new ViewChangeNotifier();

    /**
     * Inflates immediately, because nothing inflates it from XML.
     */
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
        // Registration must target this instance's notifier. The previous notifier is restored
        // afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(this.viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        this.topTipsLayout= (RelativeLayout) hasViews.findViewById2(R.id.rl_top_tips);
        this.topTipsText= (TextView) hasViews.findViewById2(R.id.tv_top_tips);
        this.closeButton= (ImageView) hasViews.findViewById2(R.id.iv_close_top_tips);
        // initViews reads the stored flag and wires the close button, so the three fields must be
        // set first.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // Prevents a second inflation and listener setup when onFinishInflate is called again.
        if (!this.initialized) {
            this.initialized= true;
            inflate(getContext(), R.layout.my_good_price_tips, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }
}
