/*
 * Inflates the view_feed_show layout into a guest feed card and binds its child views to fields of
 * the base class; the TagViewController and FeedShowCallback go to the base constructor. Several
 * of these fields are ViewStubs, kept uninflated until something inflates them. Clicks on the
 * avatar or user name call onCardClick, a click on the hashtag text calls onCardTap, and a long
 * press on the description returns the result of onCardLongClick. Binding happens once:
 * construction registers this object with its notifier, and the first onFinishInflate inflates the
 * layout and fires that notifier.
 */
package com.quaronia.main.register.guest.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.views.FastTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import unnamed.FeedShowCallback;
import org.androidannotations.api.view.HasViews;
import unnamed.TagViewController;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class FeedShowViewForGuest_ extends FeedShowViewForGuest implements HasViews, OnViewChangedListener {

    /**
     * Becomes true on first inflation, so later onFinishInflate calls skip adding the layout
     * again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * init runs only after the base constructor returns, so no view fields are bound while that
     * constructor runs.
     */
    public FeedShowViewForGuest_ (Context context, AttributeSet attrs, TagViewController controller, FeedShowCallback callback) {
        super(context, attrs, controller, callback);
        init();
    }

    private void init() {
        // The current notifier is shared static state; swapping this view's notifier in makes the
        // registration land on it, and restoring the previous one keeps that notifier current for
        // anything built afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Views built in code get no framework onFinishInflate call, so it is made here and the
     * returned card is already inflated and bound.
     */
    public static FeedShowViewForGuest build(Context context, AttributeSet attrs, TagViewController feedTagViewController, FeedShowCallback feedNameCallback) {
        FeedShowViewForGuest_ instance = new FeedShowViewForGuest_(context, attrs, feedTagViewController, feedNameCallback);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_feed_show, this);
            // Fires onViewChanged on this view after inflation, so its lookups find the new
            // children.
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if view_feed_show has no view with that id; the listener blocks
        // below check for null, but these plain assignments do not.
        this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar);
        this.nameText = (FastTextView) hasViews.internalFindViewById(R.id.txt_user);
        this.multiImgContainer = (FrameLayout) hasViews.internalFindViewById(R.id.multi_img_container);
        // Stubs are stored uninflated; inflating one later replaces it in the hierarchy with its
        // layout, so the field then no longer refers to a view on screen.
        this.praiseStub = (ViewStub) hasViews.internalFindViewById(R.id.praise_container);
        this.adMaskStub = (ViewStub) hasViews.internalFindViewById(R.id.ad_mask_container_stub);
        praiseAdMaskStub = (ViewStub) hasViews.internalFindViewById(R.id.ad_mask_container_stub_for_praise);
        this.dividerView = hasViews.internalFindViewById(R.id.view_mask_header);
        this.watchNumberText = (TextView) hasViews.internalFindViewById(R.id.txt_watch_number);
        this.hashtagText = (FastTextView) hasViews.internalFindViewById(R.id.txt_sticker);
        this.descriptionText = (AtFriendsTextView) hasViews.internalFindViewById(R.id.txt_content);
        tipStub = (ViewStub) hasViews.internalFindViewById(R.id.txt_spread_stub);
        linkTipStub = (ViewStub) hasViews.internalFindViewById(R.id.txt_spread_stub_test);
        followStub = (ViewStub) hasViews.internalFindViewById(R.id.btn_follow_for_ad_stub);
        actionStub = (ViewStub) hasViews.internalFindViewById(R.id.btn_participate_for_ad_stub);
        photoStub = (ViewStub) hasViews.internalFindViewById(R.id.img_avatar_for_ad_user_stub);
        brandStub = (ViewStub) hasViews.internalFindViewById(R.id.official_brand_title_container);
        this.defaultInfoLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.content_container);
        this.defaultInfoFrame = (FrameLayout) hasViews.internalFindViewById(R.id.right_container);
        this.emojiStub = (ViewStub) hasViews.internalFindViewById(R.id.txt_system_name_stub);
        mLinkAdImageView = (ViewStub) hasViews.internalFindViewById(R.id.link_ad_bottom_entrance_container_stub);
        this.mainButton = (Button) hasViews.internalFindViewById(R.id.btn_follow_for_guest_feed);
        // Avatar and name clicks are handled identically.
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FeedShowViewForGuest_.this.onCardClick();
                }
            });
        }
        if (nameText != null) {
            nameText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FeedShowViewForGuest_.this.onCardClick();
                }
            });
        }
        if (hashtagText != null) {
            hashtagText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FeedShowViewForGuest_.this.onCardTap();
                }
            });
        }
        if (descriptionText != null) {
            descriptionText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true tells Android the long press was consumed, so no click
                    // follows it; false lets the event continue.
                    return FeedShowViewForGuest_.this.onCardLongClick();
                }
            });
        }
    }

}
