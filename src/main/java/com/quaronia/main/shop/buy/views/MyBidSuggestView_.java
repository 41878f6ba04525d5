/*
 * Subclass that inflates the suggestion card layout into itself and wires its views. newInstance
 * passes the status and channel to the constructor and then calls onFinishInflate, which inflates
 * once and triggers onViewChanged. onViewChanged looks up all seven views and calls initViews, so
 * the adapter exists before any bindData.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class MyBidSuggestView_ extends MyBidSuggestView implements HasViews, OnViewChangedListener
{
    private boolean initialized= false;
    private final OnViewChangedNotifier viewChangedNotifier= new OnViewChangedNotifier();

    public static MyBidSuggestView newInstance(Context context, String status, String channel) {
        MyBidSuggestView_ instance = new MyBidSuggestView_(context, status, channel);
        // The view is built in code rather than from XML, so onFinishInflate is called here to
        // inflate the layout.
        instance.onFinishInflate();
        return instance;
    }

    public MyBidSuggestView_(Context context, String status, String channel) {
        super(context, status, channel);
        init_();
    }

    private void init_() {
        // Swaps in this view's notifier only while registering the listener, then puts the
        // previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.productInfoLayout= (RelativeLayout) hasViews.internalFindViewById(R.id.product_info);
        this.productImage= (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_product);
        this.productName= (TextView) hasViews.internalFindViewById(R.id.tv_product_name);
        this.productCode= (TextView) hasViews.internalFindViewById(R.id.tv_product_code);
        this.numText= (TextView) hasViews.internalFindViewById(R.id.tv_num);
        this.timeText= (TextView) hasViews.internalFindViewById(R.id.tv_time);
        this.sizeList= (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        // initViews needs every field above assigned, since it attaches a listener to
        // productInfoLayout and sets up sizeList.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating a second time, which would add a second copy of the layout to
        // this view.
        if (!this.initialized) {
            this.initialized= true;
            inflate(getContext(), R.layout.item_bid_suggest_listview, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
