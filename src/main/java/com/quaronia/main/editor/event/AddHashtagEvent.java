/*
 * Event carrying a hashtag to add and its index in the hashtag list.
 */
package com.quaronia.main.editor.event;

public class AddHashtagEvent {
    // 需要添加的话题
    public String hashtag;
    // 添加在话题列表中的位置
    public int position;

    public AddHashtagEvent(String hashtag, int position) {
        this.hashtag = hashtag;
        this.position = position;
    }
}
