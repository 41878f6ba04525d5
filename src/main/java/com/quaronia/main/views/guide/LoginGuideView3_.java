package com.quaronia.main.views.guide;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.video.views.NicePLVideoTextureView;
import com.quaronia.main.views.TagContainerLayout;

import unnamed.ViewInjectionMarker;
import unnamed.ViewFinder;
import unnamed.ViewChangeListener;
import unnamed.ViewBinderHelper;

public final class LoginGuideView3_ extends LoginGuideView3 implements ViewFinder, ViewChangeListener {
    private boolean inflated = false;
    private final ViewBinderHelper bindingHelper = new ViewBinderHelper();

    public static LoginGuideView3 build(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        // onFinishInflate is called directly so the layout is inflated and the three views are
        // bound.
        LoginGuideView3_ view = new LoginGuideView3_(context, null, marker);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        videoView = (NicePLVideoTextureView)viewFinder.findViewById(0x7f0d03aa);
        tagContainer = (TagContainerLayout)viewFinder.findViewById(0x7f0d03b6);
        coverView = viewFinder.findViewById(0x7f0d03bc);
        // initViews sets a listener on videoView, so it runs after the fields are bound.
        initViews();
    }

    @Override
    public final void onFinishInflate() {
        // Inflate and notify only once, even if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f03010f, this);
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private LoginGuideView3_(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        super(context, attrs, marker);
        // Register with this view's own helper, then restore the previous notifier.
        ViewBinderHelper previousHelper = ViewBinderHelper.replaceNotifier(bindingHelper);
        ViewBinderHelper.registerListener(this);
        ViewBinderHelper.replaceNotifier(previousHelper);
    }
}
