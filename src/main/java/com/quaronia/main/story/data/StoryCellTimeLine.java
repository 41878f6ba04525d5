/*
 * Holds one page of the story timeline, a list of entries each wrapping a StoryCell.Pojo, plus the
 * fields it inherits from BaseNextKeyListPojo, and turns it into a StoryScene.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger;

@JsonObject
public class StoryCellTimeLine extends BaseNextKeyListPojo {

    @JsonField(name = "timeline")
    public List<StoryCellItemEntity> timeline;

    /**
     * StoryScene转化器
     */
    public static StoryScene toStoryScene(StoryCellTimeLine storyCellTimeLine) {
        // Always returns a scene with a non-null list. A null or empty timeline gives an empty
        // list, and entries without a story are dropped. If anything throws, such as a null entry,
        // the error is logged and the cells converted so far are kept.
        StoryScene storyScene = new StoryScene();
        List<StoryCell> storyCells = new ArrayList<>();
        try {
            if (storyCellTimeLine.timeline != null && storyCellTimeLine.timeline.size() > 0) {
                for (StoryCellItemEntity itemEntity : storyCellTimeLine.timeline) {
                    if (itemEntity.story != null) {
                        storyCells.add(StoryCell.fromPojo(itemEntity.story));
                    }
                }

            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        storyScene.cells = storyCells;
        return storyScene;
    }

    @JsonObject
    public static class StoryCellItemEntity {
        @JsonField(name = "story")
        public StoryCell.Pojo story;
    }

}
