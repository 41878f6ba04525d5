package com.quaronia.main.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;
import unnamed.ViewPagerClickListener;

/**
 * Inflates header_layout, binds the header fields and then runs initViews.
 */
public final class ProfileHeaderView_ extends ProfileHeaderView
        implements ViewFinder, InjectionTarget {

    private boolean mAlreadyInflated_ = false;

    private final ViewInjector binderHolder = new ViewInjector();

    public ProfileHeaderView_(final Context context) {
        super(context);
        initHelper();
    }

    public ProfileHeaderView_(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public ProfileHeaderView_(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
    }

    /**
     * Built in code, so onFinishInflate is called directly to inflate and bind.
     */
    public static ProfileHeaderView create(Context context) {
        ProfileHeaderView_ instance = new ProfileHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Runs once, so a later framework call does not inflate header_layout again.
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.header_layout, this);
            binderHolder.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers with this instance's injector, then restores the one replace returned.
     */
    private void initHelper() {
        ViewInjector previousBinderHolder = ViewInjector.replace(binderHolder);
        ViewInjector.register(this);
        ViewInjector.replace(previousBinderHolder);
    }

    @Override
    public final void onViewChanged(ViewFinder container) {
        // looked up without keeping the result
        container.findViewById(2131625024);
        container.findViewById(2131625006);
        container.findViewById(2131625018);
        container.findViewById(2131625023);

        // initViews dereferences most of these fields unguarded, so every id below must exist in
        // header_layout.
        shadowView = (View) container.findViewById(R.id.shadow);
        videoContainer = (RelativeLayout) container.findViewById(R.id.video_container);
        photoView = (RemoteDraweeView) container.findViewById(R.id.avatar);
        videoView = (RemoteDraweeView) container.findViewById(R.id.video);
        tabInfoView = (TabInfoView) container.findViewById(R.id.profile_tab_info);
        followCountText = (TextView) container.findViewById(R.id.follow_count);
        followLabelText = (TextView) container.findViewById(R.id.follow_label);
        fansCountText = (TextView) container.findViewById(R.id.fans_count);
        likeCountText = (TextView) container.findViewById(R.id.profile_like_count);
        shareCountText = (TextView) container.findViewById(R.id.shard_count);
        tagContainer = (TagContainerLayout) container.findViewById(R.id.tag_container);

        followContainer = (LinearLayout) container.findViewById(R.id.follow_container);
        likeContainer = (LinearLayout) container.findViewById(R.id.like_container);
        shareContainer = (LinearLayout) container.findViewById(R.id.shard_container);
        indicatorContainer = (LinearLayout) container.findViewById(R.id.indicator_container);
        viewPager = (ViewPager) container.findViewById(R.id.view_pager);
        showNumContainer = (LinearLayout) container.findViewById(R.id.counts_container);

        // Only the pager's click listener is null-checked.
        if (viewPager != null) {
            viewPager.setOnClickListener(new ViewPagerClickListener(this));
        }

        initViews();
    }

}
