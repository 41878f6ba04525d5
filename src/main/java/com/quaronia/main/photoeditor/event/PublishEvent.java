/*
 * Bundles the text content and image string list for publishing, keeping the references passed in.
 */
package com.quaronia.main.photoeditor.event;

import java.util.List;

/**
 * 准备上传
 */
public class PublishEvent {
    public String content;
    public List<String> images;

    public PublishEvent(String content, List<String> images) {
        this.content = content;
        this.images = images;
    }
}
