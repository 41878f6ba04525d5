/*
 * Pairs a video path with a list of tags in public fields, storing both references exactly as
 * passed.
 */
package com.quaronia.main.videoeditor.event;

import java.util.List;

/**
 * @description 发布视频事件
 */
public class PublishVideoEvent {
    public List<String> tags;
    public String videoPath;

    public PublishVideoEvent(String videoPath, List<String> tags) {
        this.videoPath = videoPath;
        this.tags = tags;
    }
}
