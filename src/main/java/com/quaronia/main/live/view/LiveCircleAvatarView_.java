package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

public final class LiveCircleAvatarView_ extends LiveCircleAvatarView
        implements a, b_2 {

    /**
     * Guards against inflating the layout twice when onFinishInflate runs more than once.
     */
    private boolean inflated = false;
    private final c_2 viewChangedNotifier = new c_2();

    public LiveCircleAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListeners();
    }

    /**
     * Views built in code do not pass through the layout inflater, so onFinishInflate is called
     * here to inflate and bind the children.
     */
    public static LiveCircleAvatarView build(Context context, AttributeSet attrs) {
        LiveCircleAvatarView_ instance = new LiveCircleAvatarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewListeners() {
        // Installs viewChangedNotifier around the registration, then puts the returned previous
        // notifier back.
        c_2 previousNotifier = c_2.b(viewChangedNotifier);
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    /**
     * Looks up avatarImage and verifiedBadge in the inflated layout; both stay null until this
     * runs.
     */
    @Override
    public void I(a hasViews) {
        avatarImage = (SquareDraweeView) hasViews
                .l(R.id.img_avatar);
        verifiedBadge = (ImageView) hasViews.l(R.id.nice_n);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.avatar_live_circle_view, this);
            viewChangedNotifier.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T l(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the result is
        // assigned.
        return (T) findViewById(id);
    }
}
