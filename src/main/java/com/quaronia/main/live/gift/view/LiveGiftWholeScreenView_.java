/*
 * Inflates the full-screen gift layout into this view and binds its avatar field. Each constructor
 * registers the view as a listener on its own notifier. The first onFinishInflate inflates the
 * layout and fires that notifier, which calls onViewChanged to look up the avatar, all before the
 * superclass's onFinishInflate runs.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class LiveGiftWholeScreenView_ extends LiveGiftWholeScreenView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public LiveGiftWholeScreenView_(Context context) {
        super(context);
        initViews();
    }

    public LiveGiftWholeScreenView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveGiftWholeScreenView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation happen at most once, even if onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.live_gift_full_layout, this);
            viewBinder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Swaps in this view's notifier while registering, then restores the previous one
    private void initViews() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.avatarView = (SquareDraweeView) finder.internalFindViewById(R.id.live_gf_user_avatar);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type shows up as a ClassCastException at the
        // caller's cast, and a missing id gives null.
        return (T) findViewById(id);
    }
}
