/*
 * Concrete LoginGuideView3 that inflates login_guide_view3 into itself once, binds videoView,
 * tagContainer and coverView by id, then runs initViews. The constructor registers the view with
 * its own OnViewChangedNotifier. build then calls onFinishInflate, so that notifier triggers
 * onViewChanged before the view is returned.
 */
package com.quaronia.main.views.guide;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.video.views.NicePLVideoTextureView;
import com.quaronia.main.views.TagContainerLayout;

import unnamed.ViewInjectionMarker;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginGuideView3_ extends LoginGuideView3 implements HasViews, OnViewChangedListener {
    /**
     * Keeps onFinishInflate from inflating and binding a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public static LoginGuideView3 build(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        LoginGuideView3_ view = new LoginGuideView3_(context, attrs, marker);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        videoView = (NicePLVideoTextureView)viewFinder.internalFindViewById(0x7f0d03aa);
        tagContainer = (TagContainerLayout)viewFinder.internalFindViewById(0x7f0d03b6);
        // coverView is a plain View, so the generic return needs no explicit cast.
        coverView = viewFinder.internalFindViewById(0x7f0d03bc);
        // initViews needs videoView bound, since it sets the prepared listener on it.
        initViews();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.login_guide_view3, this);
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private LoginGuideView3_(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        super(context, attrs, marker);
        // bindingHelper is current only while this view registers, then the previous notifier
        // comes back.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
