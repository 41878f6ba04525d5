/*
 * Inflates the profile_header_tab_view layout into ProfileHeaderTabView, fills its view fields by
 * id and then attaches its click handlers. Each constructor registers the instance with its own
 * OnViewChangedNotifier; onFinishInflate inflates once and notifies, which calls onViewChanged.
 * The static build methods call onFinishInflate themselves, since a view made in code gets no
 * framework call to it.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.TabInfoView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileHeaderTabView_
        extends ProfileHeaderTabView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so later calls skip inflation and notification, keeping a
     * single set of children and click handlers.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public ProfileHeaderTabView_(Context context) {
        super(context);
        init_();
    }

    public ProfileHeaderTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ProfileHeaderTabView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Example: build(context) constructs the view, then onFinishInflate inflates and binds it, so
     * the returned view is ready for setListeners and setUser.
     */
    public static ProfileHeaderTabView build(Context context) {
        ProfileHeaderTabView_ instance = new ProfileHeaderTabView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileHeaderTabView buildWithAttrs(Context context, AttributeSet attrs) {
        ProfileHeaderTabView_ instance = new ProfileHeaderTabView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileHeaderTabView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        ProfileHeaderTabView_ instance = new ProfileHeaderTabView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Installs this view's notifier as the current one just long enough to register this instance
     * on it, then restores the previous notifier so other views being built keep theirs.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * setupClickListeners runs last because it dereferences the layout fields assigned here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        photoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.profile_photo_l);
        photoNumText = (TextView) hasViews.internalFindViewById(R.id.profile_photo_num);
        tagLayout = (LinearLayout) hasViews.internalFindViewById(R.id.profile_tag_l);
        tagNumText = (TextView) hasViews.internalFindViewById(R.id.profile_tag_num);
        tagText = (TextView) hasViews.internalFindViewById(R.id.profile_tag_txt);
        followLayout = (LinearLayout) hasViews.internalFindViewById(R.id.profile_follow_l);
        followNumText = (TextView) hasViews.internalFindViewById(R.id.profile_follow_num);
        fansLayout = (LinearLayout) hasViews.internalFindViewById(R.id.profile_fans_l);
        fansNumText = (TextView) hasViews.internalFindViewById(R.id.profile_fans_num);
        recommendFriendView = (ProfileRecommendFriendView) hasViews.internalFindViewById(R.id.profile_recommend_view);
        tabInfoView = (TabInfoView) hasViews.internalFindViewById(R.id.layout_tab_info);
        thirdTabTip = (TextView) hasViews.internalFindViewById(R.id.third_tab_tip);
        redPointOwn = hasViews.internalFindViewById(R.id.red_point_own);
        ownRankText =(TextView) hasViews.internalFindViewById(R.id.tv_own_rank);
        setupClickListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root attaches the layout's children directly to this RelativeLayout.
            inflate(getContext(), R.layout.profile_header_tab_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, including calls that skip inflation.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
