/*
 * Subclass of LiveCircleAvatarView that inflates its own layout and binds the inherited avatar
 * image and verified badge fields after inflation. The constructor registers this view as a
 * listener on its own notifier. onFinishInflate inflates once and fires that notifier, which calls
 * onViewChanged to look up the child views.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveCircleAvatarView_ extends LiveCircleAvatarView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated only once, whether build or the framework
     * calls it.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveCircleAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListeners();
    }

    /**
     * For code creating the view without XML inflation: calls onFinishInflate directly so the
     * children exist and are bound before the view is returned.
     */
    public static LiveCircleAvatarView build(Context context, AttributeSet attrs) {
        LiveCircleAvatarView_ instance = new LiveCircleAvatarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this view's notifier just long enough to register, then restores the previous one,
     * so the listener is held only by this instance's notifier.
     */
    private void registerViewListeners() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarImage = (SquareDraweeView) hasViews
                .internalFindViewById(R.id.img_avatar);
        verifiedBadge = (ImageView) hasViews.internalFindViewById(R.id.nice_n);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.avatar_live_circle_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
