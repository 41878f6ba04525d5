/*
 * Subclass that inflates the scene entrance layout and connects its views. The constructor
 * registers the instance as a listener on its own binder. onFinishInflate inflates the layout once
 * and notifies binder, which calls onViewChanged to look up the cover and title views and attach
 * the cover's click listener. The views stay null until that has run, so bindData must come after
 * build or onFinishInflate.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import unnamed.SceneEntranceClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverSceneEntranceView_ extends DiscoverSceneEntranceView
    implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public DiscoverSceneEntranceView_(final Context context) {
        super(context);
        // Registration goes to whichever notifier is current, so binder is swapped in for the call
        // and the previous notifier is restored afterwards.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    public static DiscoverSceneEntranceView build(final Context context) {
        DiscoverSceneEntranceView_ instance = new DiscoverSceneEntranceView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.discover_scene_entrance_view, this);
            binder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(final HasViews view) {
        coverView = (SquareDraweeView) view.internalFindViewById(R.id.cover_view);
        titleView = (NiceEmojiTextView) view.internalFindViewById(R.id.title_view);
        // If the layout has no cover_view, coverView stays null and no click listener is attached.
        if (coverView != null) {
            coverView.setOnClickListener(new SceneEntranceClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
