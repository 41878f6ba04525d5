package com.quaronia.main.views.guide;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.views.TagContainerLayout;

import unnamed.ViewInjectionMarker;
import unnamed.ViewFinder;
import unnamed.ViewChangeListener;
import unnamed.ViewBinderHelper;

public final class LoginGuideView1_ extends LoginGuideView1 implements ViewFinder, ViewChangeListener {
    private boolean inflated = false;
    private final ViewBinderHelper bindingHelper = new ViewBinderHelper();

    public static LoginGuideView1 build(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        // onFinishInflate is called directly so the layout is inflated and the views are bound.
        LoginGuideView1_ view = new LoginGuideView1_(context, null, marker);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        tagContainer = (TagContainerLayout)viewFinder.findViewById(0x7f0d03b6);
        pictureView = (RemoteDraweeView)viewFinder.findViewById(0x7f0d03b5);
        // initViews runs only after both fields are bound.
        initViews();
    }

    @Override
    public final void onFinishInflate() {
        // Inflate and notify only once, even if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f03010d, this);
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private LoginGuideView1_(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        super(context, attrs, marker);
        // Register with this view's own helper, then restore the previous notifier.
        ViewBinderHelper previousHelper = ViewBinderHelper.replaceNotifier(bindingHelper);
        ViewBinderHelper.registerListener(this);
        ViewBinderHelper.replaceNotifier(previousHelper);
    }
}
