/*
 * Subclass of MicroAvatar that inflates avatar_view_micro into itself. It assigns the inherited
 * avatarView and verifiedView from the ids img_avatar and nice_n. The constructor registers the
 * instance with its own notifier. The first onFinishInflate inflates the layout and then notifies,
 * which runs onViewChanged. Views made in code should come from create, which triggers that first
 * call.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class MicroAvatar_ extends MicroAvatar implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public MicroAvatar_(final Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public static MicroAvatar create(Context context, AttributeSet attrs) {
        MicroAvatar_ view = new MicroAvatar_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void registerViewListener() {
        // Swaps in this instance's helper only for the registration call. It then restores the
        // previous notifier, so registration by other views is unaffected.
        OnViewChangedNotifier tmp = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(tmp);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        avatarView = (SquareDraweeView) hasViews.internalFindViewById(R.id.img_avatar);
        verifiedView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.nice_n);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate from inflating the layout again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.avatar_view_micro, this);
            viewChangeHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return findViewById(resId);
    }

}
