/*
 * A guest feed cell showing one product ad: setData stores the ad, and bindAd copies its image,
 * name, price and title into the bound views and logs an impression. Every click handled by
 * onAdClicked passes the creating Context, as an Activity, to the weakly held listener.
 */
package com.quaronia.main.register.guest.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.data.enumerable.UgcCardAd;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedActionListener;
import com.quaronia.main.feed.data.FeedType;
import unnamed.PositionedDataView;

/**
 * This Class is to render ugc card ad feed
 */
@EViewGroup
public class FeedUgcCardAdViewGuest extends RelativeLayout implements PositionedDataView<UgcCardAd> {

    private UgcCardAd ad;
    private int position;
    @ViewById
    protected TextView titleView;
    @ViewById
    protected TextView nameView;
    @ViewById
    protected TextView priceView;
    @ViewById
    protected RemoteDraweeView imageView;
    private WeakReference<FeedActionListener> listener;
    /**
     * Weak, so the cell does not keep its Context alive; onAdClicked does nothing once the Context
     * is collected.
     */
    private WeakReference<Context> context;

    public FeedUgcCardAdViewGuest(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = new WeakReference<>(context);
    }

    @AfterViews
    protected void onViewsReady() {

    }

    @Override
    public UgcCardAd getData() {
        return ad;
    }

    @Override
    public void setData(UgcCardAd data) {
        this.ad = data;
        bindAd();
    }

    private void bindAd() {
        // A null ad changes nothing and leaves the views as they were.
        if (ad != null) {
            if (ad.product != null) {
                // Logged on every setData call that carries a product, so binding the same ad
                // twice logs two impressions; an ad without a product logs none.
                AdLogAgent.getInstance().logImpression(ad);
                // An empty URL, name or title keeps the image or text the view already had, such
                // as one from an earlier ad.
                if (!TextUtils.isEmpty(ad.product.imageUrl)) {
                    imageView.setImageURI(ad.product.imageUrl);
                }
                if (!TextUtils.isEmpty(ad.product.name)) {
                    nameView.setText(ad.product.name);
                }
                // There is no formatting beyond the ¥ prefix, so the price appears exactly as
                // String.valueOf prints it.
                priceView.setText("¥" + String.valueOf(ad.product.price));
            }
            if (!TextUtils.isEmpty(ad.title)) {
                titleView.setText(ad.title);
            }
        }
    }

    @Override
    public void setListener(FeedActionListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

    @Click
    protected void onAdClicked() {
        if (context != null && context.get() != null && listener != null && listener.get() != null) {
            listener.get().onAction((Activity) context.get());
        }
    }

}
