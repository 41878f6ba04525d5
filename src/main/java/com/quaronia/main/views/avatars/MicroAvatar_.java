package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class MicroAvatar_ extends MicroAvatar implements ViewFinder, ViewChangeListener {

    private boolean inflated = false;
    private final ViewChangeNotifier viewChangeHelper = new ViewChangeNotifier();

    public MicroAvatar_(final Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public static MicroAvatar create(Context context, AttributeSet attrs) {
        MicroAvatar_ view = new MicroAvatar_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    /**
     * The listener is registered against this view's own notifier, and the previous current
     * notifier is put back afterwards.
     */
    private void registerViewListener() {
        ViewChangeNotifier tmp = ViewChangeNotifier.swapCurrent(viewChangeHelper);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(tmp);
    }

    @Override
    public void onViewChanged(final ViewFinder hasViews) {
        // The layout must declare nice_n as a RemoteDraweeView, or this cast fails. The fields are
        // inherited from AvatarView.
        avatarView = (SquareDraweeView) hasViews.findViewById2(R.id.img_avatar);
        verifiedView = (RemoteDraweeView) hasViews.findViewById2(R.id.nice_n);
    }

    @Override
    public void onFinishInflate() {
        // The guard stops the layout being inflated a second time when both create() and the
        // framework call this method.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.avatar_view_micro, this);
            viewChangeHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int resId) {
        return findViewById(resId);
    }

}
