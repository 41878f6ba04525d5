/*
 * Subclass of CircleAvatarView that inflates avatar_circle_view into itself and assigns its two
 * view fields. The constructor registers this instance with its own notifier. onFinishInflate then
 * inflates the layout and fires that notifier, which runs onViewChanged to look the views up by
 * id. Views built in code should come from create, which makes that call.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class CircleAvatarView_
        extends CircleAvatarView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public CircleAvatarView_(final Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public static CircleAvatarView create(Context context, AttributeSet attrs) {
        CircleAvatarView_ view = new CircleAvatarView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void registerViewListener() {
        // Makes viewChangeHelper the current notifier only for the registration, so the listener
        // lands in this instance's helper. It then restores the previous notifier.
        final OnViewChangedNotifier tmp = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(tmp);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        avatarImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.img_avatar);
        verifiedBadge = (ImageView) hasViews.internalFindViewById(R.id.nice_n);
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding happen on the first call only. Later calls just reach super.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.avatar_circle_view, this);
            viewChangeHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return findViewById(resId);
    }

}
