/*
 * Inflates view_feed_ugc_card_ad into the ad cell and binds it so that eight views call
 * onAdClicked when clicked: container, more, button, feed_buy_icon, and the title, name, price and
 * image views. The four field views are assigned first, from recommend_title, name, price and img,
 * and onViewsReady runs last, after every listener is set. Construction registers this object with
 * its own notifier, and the first onFinishInflate inflates the layout and notifies it, which
 * drives onViewChanged; build makes that call itself for views created in code.
 */
package com.quaronia.main.register.guest.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class FeedUgcCardAdViewGuest_ extends FeedUgcCardAdViewGuest implements HasViews, OnViewChangedListener {

    /**
     * Set on first inflation, so repeat onFinishInflate calls neither add the layout again nor
     * rebind.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedUgcCardAdViewGuest_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Returns an inflated, bound cell, because a view made in code gets no framework
     * onFinishInflate call.
     */
    public static FeedUgcCardAdViewGuest build(Context context, AttributeSet attrs) {
        FeedUgcCardAdViewGuest_ instance = new FeedUgcCardAdViewGuest_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_feed_ugc_card_ad, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps this view's notifier in as current so the registration attaches to it, then
        // restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bindAd writes into these four views, so setData must come after inflation.
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.recommend_title);
        this.nameView = (TextView) hasViews.internalFindViewById(R.id.name);
        this.priceView = (TextView) hasViews.internalFindViewById(R.id.price);
        this.imageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img);
        // These four have no fields and are kept only long enough to attach listeners.
        View findViewById = hasViews.internalFindViewById(R.id.container);
        View findViewById2 = hasViews.internalFindViewById(R.id.more);
        View findViewById3 = hasViews.internalFindViewById(R.id.button);
        View findViewById4 = hasViews.internalFindViewById(R.id.feed_buy_icon);
        // Each binding below is skipped when its view is absent, so a layout lacking an id loses
        // that click target.
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    FeedUgcCardAdViewGuest_.this.onAdClicked();
                }
            });
        }
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    FeedUgcCardAdViewGuest_.this.onAdClicked();
                }
            });
        }
        // The field views are clickable too, so a tap on the ad's text or image also reaches
        // onAdClicked.
        if (titleView != null) {
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    FeedUgcCardAdViewGuest_.this.onAdClicked();
                }
            });
        }
        if (nameView != null) {
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    FeedUgcCardAdViewGuest_.this.onAdClicked();
                }
            });
        }
        if (priceView != null) {
            priceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    FeedUgcCardAdViewGuest_.this.onAdClicked();
                }
            });
        }
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    FeedUgcCardAdViewGuest_.this.onAdClicked();
                }
            });
        }
        if (findViewById3 != null) {
            findViewById3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    FeedUgcCardAdViewGuest_.this.onAdClicked();
                }
            });
        }
        if (findViewById4 != null) {
            findViewById4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    FeedUgcCardAdViewGuest_.this.onAdClicked();
                }
            });
        }
        onViewsReady();
    }

}
