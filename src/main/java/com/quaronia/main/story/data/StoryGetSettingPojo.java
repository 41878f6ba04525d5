package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import unnamed.StoryPermission;

/**
 * The user's story settings (story/getSetting). The response and its "data" share this class:
 * code and data are set on the outer object, the settings on the inner one.
 */
@JsonObject
public class StoryGetSettingPojo {
    @JsonField(name = "code")
    public int code;

    @JsonField(name = "data")
    public StoryGetSettingPojo data;

    @JsonField(name = "allow_story_chat", typeConverter = StoryPermission.Converter.class)
    public StoryPermission allowStoryChat = StoryPermission.ALL;

    @JsonField(name = "notice_on_story", typeConverter = YesNoConverter.class)
    public boolean noticeOnStory;

    @JsonField(name = "auto_save_photo", typeConverter = YesNoConverter.class)
    public boolean autoSavePhoto;

    @JsonField(name = "allow_show_nearby", typeConverter = YesNoConverter.class)
    public boolean allowShowNearby;
}
