/*
 * Concrete LoginGuideView1 that inflates login_guide_view1 into itself once, binds tagContainer
 * and pictureView by id, then runs initViews. The constructor registers the view with its own
 * OnViewChangedNotifier. build then calls onFinishInflate, which inflates the layout and notifies
 * that notifier, which calls onViewChanged before the view is returned.
 */
package com.quaronia.main.views.guide;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.TagContainerLayout;

import unnamed.ViewInjectionMarker;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginGuideView1_ extends LoginGuideView1 implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so a later call skips inflating and binding again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public static LoginGuideView1 build(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        LoginGuideView1_ view = new LoginGuideView1_(context, attrs, marker);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        tagContainer = (TagContainerLayout)viewFinder.internalFindViewById(0x7f0d03b6);
        pictureView = (RemoteDraweeView)viewFinder.internalFindViewById(0x7f0d03b5);
        // initViews runs only after both fields are bound, since it uses pictureView.
        initViews();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.login_guide_view1, this);
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private LoginGuideView1_(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        super(context, attrs, marker);
        // registerOnViewChangedListener adds to whichever notifier is current, so bindingHelper is
        // made current for the call and the previous notifier is put back afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
