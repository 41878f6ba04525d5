/*
 * Inflates R.layout.view_live_gift_game into LiveGiftGameView, binds the three child views, and
 * routes play-button touches to onPlayTouch. The constructor registers this instance with its own
 * notifier. The first onFinishInflate inflates the layout and notifies, which calls onViewChanged;
 * that binds the fields and then calls initViews. build() runs the constructor and onFinishInflate
 * together for views created in code.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LiveGiftGameView_ extends LiveGiftGameView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private boolean initialized = false;

    public LiveGiftGameView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static LiveGiftGameView build(Context context, AttributeSet attrs) {
        LiveGiftGameView_ viewInstance = new LiveGiftGameView_(context, attrs);
        viewInstance.onFinishInflate();
        return viewInstance;
    }

    private void initNotifier() {
        // Swaps in this instance's notifier only long enough to register, then restores the
        // previous one, so other views' registrations are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        playGameButton = (ImageView) hasViews.internalFindViewById(R.id.play_game_btn);
        playGameGuide = (RemoteDraweeView) hasViews.internalFindViewById(R.id.play_game_guide);
        playGuide = (ImageView) hasViews.internalFindViewById(R.id.play_guide);
        {
            View view = playGameButton;
            if (view != null) {
                view.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        LiveGiftGameView_.this.onPlayTouch(motionEvent);
                        // Returning true consumes every touch, so the button's own click handling
                        // never receives it.
                        return true;
                    }
                });
            }
        }
        // Runs after binding, because initViews uses playGameGuide.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag ensures the layout is inflated only once, even if both build() and the
        // framework call onFinishInflate.
        if (!initialized ) {
            initialized = true;
            inflate(getContext(), R.layout.view_live_gift_game, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
