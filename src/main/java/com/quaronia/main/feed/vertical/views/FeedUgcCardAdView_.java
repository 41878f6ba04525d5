/*
 * A subclass of FeedUgcCardAdView that inflates view_feed_ugc_card_ad into itself and assigns the
 * parent's four view fields by id. It routes taps on seven views (container, more, buy icon,
 * title, name, price, image) to onAdClicked. Each instance registers itself with a private
 * OnViewChangedNotifier in the constructor. create then calls onFinishInflate, whose first run
 * inflates the layout and fires onViewChanged; that finishes with onAfterViews before the parent's
 * onFinishInflate runs. The fields are null until that first run, so setData has to wait for it.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class FeedUgcCardAdView_ extends FeedUgcCardAdView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation, so repeat onFinishInflate calls only forward to the parent.
     */
    private boolean inflated = false;
    /**
     * Holds this view as its only listener; notifyViewChanged on it triggers onViewChanged with
     * this view as the source.
     */
    private final OnViewChangedNotifier viewChangedHelper_ = new OnViewChangedNotifier();

    public FeedUgcCardAdView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Returns a fully inflated card with its fields bound and its listeners attached.
     */
    public static FeedUgcCardAdView create(Context context, AttributeSet attrs) {
        FeedUgcCardAdView_ themedNiceFriendsAvatarView = new FeedUgcCardAdView_(context, attrs);
        themedNiceFriendsAvatarView.onFinishInflate();
        return themedNiceFriendsAvatarView;
    }

    /**
     * Registration goes into whichever notifier is current, so this view's notifier is made
     * current just for the call and the previous one is restored afterwards.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids absent from the layout. The unchecked cast in
        // internalFindViewById assigns whatever view sits at that id.
        recommendTitleView = hasViews.internalFindViewById(R.id.recommend_title);
        nameView = hasViews.internalFindViewById(R.id.name);
        priceView = hasViews.internalFindViewById(R.id.price);
        imageView = hasViews.internalFindViewById(R.id.img);
        // Container, more and the buy icon are needed only as click targets, so they are held in
        // locals.
        View _intermediate_onAdClicked_4 = hasViews.internalFindViewById(R.id.container);
        View _intermediate_onAdClicked_6 = hasViews.internalFindViewById(R.id.more);
        View _intermediate_onAdClicked_7 = hasViews.internalFindViewById(R.id.feed_buy_icon);
        {
            // Each non-null target gets its own listener, but all seven call the same onAdClicked,
            // which ignores taps when no ad link is set.
            if (_intermediate_onAdClicked_4 != null) {
                _intermediate_onAdClicked_4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedUgcCardAdView_.this.onAdClicked();
                    }
                }
                );
            }
            if (_intermediate_onAdClicked_6 != null) {
                _intermediate_onAdClicked_6.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedUgcCardAdView_.this.onAdClicked();
                    }
                }
                );
            }
            if (_intermediate_onAdClicked_7 != null) {
                _intermediate_onAdClicked_7.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedUgcCardAdView_.this.onAdClicked();
                    }
                }
                );
            }
            if (recommendTitleView != null) {
                recommendTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedUgcCardAdView_.this.onAdClicked();
                    }
                }
                );
            }
            if (nameView != null) {
                nameView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedUgcCardAdView_.this.onAdClicked();
                    }
                }
                );
            }
            if (priceView != null) {
                priceView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedUgcCardAdView_.this.onAdClicked();
                    }
                }
                );
            }
            if (imageView != null) {
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedUgcCardAdView_.this.onAdClicked();
                    }
                }
                );
            }
        }
        // Runs after all fields and listeners are in place.
        onAfterViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Attaches the inflated views as children of this view, so findViewById can reach
            // them.
            View.inflate(getContext(), R.layout.view_feed_ugc_card_ad, this);
            viewChangedHelper_.notifyViewChanged(this);
        }
        // Runs on every call, whether or not this one inflated.
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
