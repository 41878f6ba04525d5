/*
 * Builds, during construction, a USER-type StoryScene for the signed-in user, using their uid and
 * avatar, a localized title and a count of 1.
 */
package com.quaronia.main.story.data.event;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.story.data.StoryScene;

import app.story.StoryType;

/**
 * 更改feed头部自己的story数据
 *
 */
public class UpdateFeedMyStoryEvent {
    public StoryScene scene;

    public UpdateFeedMyStoryEvent() {
        // Needs a signed-in user: the returned User is dereferenced straight away with no null
        // check.
        User user = Me.getCurrentUser();
        scene = new StoryScene();
        scene.type = StoryType.USER;
        scene.id = user.uid;
        scene.avatar = user.avatar;
        scene.name = NiceApplication.getApplication().getString(R.string.my_story);
        scene.count = 1;
    }
}
