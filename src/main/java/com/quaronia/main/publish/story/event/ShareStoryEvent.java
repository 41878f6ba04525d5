package com.quaronia.main.publish.story.event;

import com.quaronia.main.story.data.StoryCell;

import unnamed.ShareChannel;

/**
 * Description: 发帖分享事件
 */

public class ShareStoryEvent {
    public StoryCell story;
    public unnamed.ShareChannel shareInfo;

    /**
     * Pairs a story with its share channel; neither value is checked for null.
     */
    public ShareStoryEvent(StoryCell story, unnamed.ShareChannel shareInfo) {
        this.story = story;
        this.shareInfo = shareInfo;
    }
}
