/*
 * A subclass of FeedUgcCardAdViewV2 that inflates view_feed_ugc_card_ad_v2 into itself and assigns
 * the parent's view fields by id. It sends taps on the buy area, buy icon, name, price and image
 * to onBuyClicked. Construction registers the view with its own OnViewChangedNotifier. The first
 * onFinishInflate, which create calls directly, inflates the layout and fires onViewChanged, and
 * that ends with onAfterViews. The parent's onFinishInflate runs only after that, and setData
 * belongs after create returns because bindAd uses the bound fields.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class FeedUgcCardAdViewV2_ extends FeedUgcCardAdViewV2
        implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated twice when onFinishInflate is called more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedHelper_ = new OnViewChangedNotifier();

    public FeedUgcCardAdViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Inflates immediately, so the returned card has all fields bound and all listeners attached.
     */
    public static FeedUgcCardAdViewV2 create(Context context, AttributeSet attrs) {
        FeedUgcCardAdViewV2_ themedNiceFriendsAvatarView = new FeedUgcCardAdViewV2_(context, attrs);
        themedNiceFriendsAvatarView.onFinishInflate();
        return themedNiceFriendsAvatarView;
    }

    /**
     * Swaps this view's notifier in only while registering, then restores the previous static one,
     * so another view being set up keeps its own notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recommendTitleView = hasViews.internalFindViewById(R.id.recommend_title);
        nameView = hasViews.internalFindViewById(R.id.name);
        priceView = hasViews.internalFindViewById(R.id.price);
        imageView = hasViews.internalFindViewById(R.id.img);
        // The help icon gets no listener here; bindAd sets or clears it for each ad.
        doubtIconView = hasViews.internalFindViewById(R.id.doubt_icon);
        // These two views are looked up only to attach click handlers and are not kept in fields.
        View _intermediate_onBuyClicked_2 = hasViews.internalFindViewById(R.id.price_and_buy);
        View _intermediate_onBuyClicked_4 = hasViews.internalFindViewById(R.id.feed_buy_icon);
        {
            // Each target is wired only if the layout has it, so a missing id just means no
            // handler for that view.
            if (_intermediate_onBuyClicked_2 != null) {
                _intermediate_onBuyClicked_2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedUgcCardAdViewV2_.this.onBuyClicked();
                    }
                }
                );
            }
            if (_intermediate_onBuyClicked_4 != null) {
                _intermediate_onBuyClicked_4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedUgcCardAdViewV2_.this.onBuyClicked();
                    }
                }
                );
            }
            if (nameView != null) {
                nameView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedUgcCardAdViewV2_.this.onBuyClicked();
                    }
                }
                );
            }
            if (priceView != null) {
                priceView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedUgcCardAdViewV2_.this.onBuyClicked();
                    }
                }
                );
            }
            if (imageView != null) {
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedUgcCardAdViewV2_.this.onBuyClicked();
                    }
                }
                );
            }
        }
        // Called after every field and listener is set.
        onAfterViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Attaches the inflated views as children of this view, so findViewById can reach them
            // in onViewChanged.
            View.inflate(getContext(), R.layout.view_feed_ugc_card_ad_v2, this);
            viewChangedHelper_.notifyViewChanged(this);
        }
        // Runs on every call, including those that skip inflation.
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
