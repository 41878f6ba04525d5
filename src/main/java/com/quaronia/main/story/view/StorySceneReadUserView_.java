package com.quaronia.main.story.view;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import unnamed.HasViews;
import unnamed.ViewChangeNotifier;

/**
 * Inflates view_story_scene_read_user. It has no fields to bind and no change listener.
 */
public final class StorySceneReadUserView_ extends StorySceneReadUserView implements HasViews{

    private boolean inflated = false;
    private final ViewChangeNotifier notifier = new ViewChangeNotifier();

    public StorySceneReadUserView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_story_scene_read_user, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();
    }

    /**
     * No listener is registered between the two swaps, so this leaves the current notifier as it
     * was.
     */
    private void init_() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(this.notifier);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
