/*
 * Builds LoginGuideView3 in code. The constructor registers this view with its own notifier, and
 * build calls onFinishInflate to inflate fragment_login_3 once. The notification binds the tag
 * container, video view and cover view, then runs initViews, which starts the video and tag setup.
 */
package com.quaronia.main.login.views.guides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.login.fragments.LoginWithVisitorFragment;
import com.quaronia.main.video.views.VideoTextureView;
import com.quaronia.main.views.TagContainerLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Builder for view {@link com.quaronia.main.login.views.guides.LoginGuideView3}
 *
 */
public final class LoginGuideView3_
    extends LoginGuideView3
    implements HasViews,
    OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and the views bound only once, even if onFinishInflate runs
     * again.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LoginGuideView3_(Context context, AttributeSet attrs, LoginWithVisitorFragment.Listener delegate) {
        super(context, attrs, delegate);
        // This private setupVideoAndTags only registers for view-change callbacks; it is separate
        // from the parent's private method of the same name.
        setupVideoAndTags();
    }

    public static LoginGuideView3 build(Context context, AttributeSet attrs, LoginWithVisitorFragment.Listener delegate) {
        LoginGuideView3_ instance = new LoginGuideView3_(context, attrs, delegate);
        // Inflation happens here, so the returned view already has its fields bound and its
        // background loading under way.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.fragment_login_3, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupVideoAndTags() {
        // Swaps in this view's notifier only for the registration, then restores the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T
        extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tagContainer = ((TagContainerLayout) hasViews.internalFindViewById(R.id.tag_container));
        // All three views are bound before initViews, which needs videoView and video1stView for
        // the prepared listener; a missing id leaves its field null.
        videoView = ((VideoTextureView) hasViews.internalFindViewById(R.id.video_view));
        video1stView = ((View) hasViews.internalFindViewById(R.id.video_1st));
        initViews();
    }

}
