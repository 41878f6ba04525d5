/*
 * Concrete LoginGuideView2 that inflates login_guide_view2 into itself once, binds pictureView,
 * both clouds and scaleView by id, then runs initViews. Construction registers the view with its
 * own OnViewChangedNotifier. build then calls onFinishInflate, whose notify call leads into
 * onViewChanged before the view is returned.
 */
package com.quaronia.main.views.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;

import com.quaronia.main.R;
import unnamed.ViewInjectionMarker;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginGuideView2_ extends LoginGuideView2 implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so a later call skips inflating and binding again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public static LoginGuideView2 build(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        LoginGuideView2_ view = new LoginGuideView2_(context, attrs, marker);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        pictureView = (RemoteDraweeView)viewFinder.internalFindViewById(0x7f0d03b8);
        rightCloud = (ImageView)viewFinder.internalFindViewById(0x7f0d03bb);
        leftCloud = (ImageView)viewFinder.internalFindViewById(0x7f0d03ba);
        scaleView = (ImageView)viewFinder.internalFindViewById(0x7f0d03b9);
        // initViews runs after all four fields are set, since it uses scaleView and pictureView.
        initViews();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.login_guide_view2, this);
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private LoginGuideView2_(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        super(context, attrs, marker);
        // Makes bindingHelper the current notifier just long enough to register this view on it,
        // then restores the previous one.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type fails at the assigning cast in
        // onViewChanged.
        return (T) findViewById(id);
    }
}
