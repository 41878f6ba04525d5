/*
 * Inflates the header layout into this view, binds its children to the parent's protected fields
 * and then calls initViews. All three constructors register this view with its own notifier
 * through initHelper. onFinishInflate inflates the layout once and fires onViewChanged. create
 * builds an instance in code and starts inflation itself.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.ViewPagerClickListener;

public final class ProfileHeaderView_ extends ProfileHeaderView
        implements HasViews, OnViewChangedListener {

    private boolean mAlreadyInflated_ = false;

    private final OnViewChangedNotifier binderHolder = new OnViewChangedNotifier();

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
     * Built in code, the view is not inflated from XML, so onFinishInflate is called here to
     * inflate the layout, bind the fields and run initViews.
     */
    public static ProfileHeaderView create(Context context) {
        ProfileHeaderView_ instance = new ProfileHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag means initViews and the pager setup run once even if onFinishInflate is called
        // again.
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.header_layout, this);
            binderHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * The notifier that was current is swapped for binderHolder during registration and then
     * restored, so no other notifier receives this view.
     */
    private void initHelper() {
        OnViewChangedNotifier previousBinderHolder = OnViewChangedNotifier.replaceNotifier(binderHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousBinderHolder);
    }

    @Override
    public final void onViewChanged(HasViews container) {
        // looked up without keeping the result
        container.internalFindViewById(R.id.scroll_view);
        container.internalFindViewById(R.id.id_profile_header_view);
        container.internalFindViewById(R.id.icon_layout);
        container.internalFindViewById(R.id.input_container_2);

        // An id missing from the layout leaves its field null. initViews uses showNumContainer,
        // viewPager, indicatorContainer, the three containers, photoView and videoView without
        // checks, so the layout must contain those ids.
        shadowView = (View) container.internalFindViewById(R.id.shadow);
        videoContainer = (RelativeLayout) container.internalFindViewById(R.id.video_container);
        photoView = (RemoteDraweeView) container.internalFindViewById(R.id.avatar);
        videoView = (RemoteDraweeView) container.internalFindViewById(R.id.video);
        tabInfoView = (TabInfoView) container.internalFindViewById(R.id.profile_tab_info);
        followCountText = (TextView) container.internalFindViewById(R.id.follow_count);
        followLabelText = (TextView) container.internalFindViewById(R.id.follow_label);
        fansCountText = (TextView) container.internalFindViewById(R.id.fans_count);
        likeCountText = (TextView) container.internalFindViewById(R.id.profile_like_count);
        shareCountText = (TextView) container.internalFindViewById(R.id.shard_count);
        tagContainer = (TagContainerLayout) container.internalFindViewById(R.id.tag_container);

        followContainer = (LinearLayout) container.internalFindViewById(R.id.follow_container);
        likeContainer = (LinearLayout) container.internalFindViewById(R.id.like_container);
        shareContainer = (LinearLayout) container.internalFindViewById(R.id.shard_container);
        indicatorContainer = (LinearLayout) container.internalFindViewById(R.id.indicator_container);
        viewPager = (ViewPager) container.internalFindViewById(R.id.view_pager);
        showNumContainer = (LinearLayout) container.internalFindViewById(R.id.counts_container);

        // Only the pager's click wrapper is attached here; the container clicks are wired in
        // initViews.
        if (viewPager != null) {
            viewPager.setOnClickListener(new ViewPagerClickListener(this));
        }

        // This must come last, because initViews reads every field assigned above.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
