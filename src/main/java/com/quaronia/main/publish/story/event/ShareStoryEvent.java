/*
 * Pairs a StoryCell with a ShareChannelType in one event object, both public and both set by the
 * constructor.
 */
package com.quaronia.main.publish.story.event;

import com.quaronia.main.story.data.StoryCell;

import com.quaronia.common.share.enumerable.ShareChannelType;

/**
 * Description: 发帖分享事件
 */

public class ShareStoryEvent {
    public StoryCell story;
    /**
     * Despite its name this field holds only a ShareChannelType value.
     */
    public com.quaronia.common.share.enumerable.ShareChannelType shareInfo;

    public ShareStoryEvent(StoryCell story, com.quaronia.common.share.enumerable.ShareChannelType shareInfo) {
        this.story = story;
        this.shareInfo = shareInfo;
    }
}
