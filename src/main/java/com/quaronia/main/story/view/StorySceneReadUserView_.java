/*
 * Subclass that fills the read-user view by inflating view_story_scene_read_user into itself on
 * the first onFinishInflate call. It binds no fields and registers no change listener, so
 * notifying its notifier reaches nothing in this view.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorySceneReadUserView_ extends StorySceneReadUserView implements HasViews{

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public StorySceneReadUserView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Inflation happens only here, so the view stays empty until onFinishInflate is called.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_story_scene_read_user, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
