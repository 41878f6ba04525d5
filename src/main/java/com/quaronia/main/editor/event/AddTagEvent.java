/*
 * Event carrying a tag to add, with an optional label that stays null when the one-argument
 * constructor is used.
 */
package com.quaronia.main.editor.event;

import com.quaronia.common.data.enumerable.ClassicTag;

/**
 * 添加标签事件
 */
public class AddTagEvent {

    public ClassicTag tag;

    public String label;

    public AddTagEvent(ClassicTag tag) {
        this.tag = tag;
    }

    public AddTagEvent(ClassicTag tag, String label) {
        this.tag = tag;
        this.label = label;
    }
}
