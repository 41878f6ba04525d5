/*
 * Event carrying one content string, set once in the constructor and read through getContent.
 */
package com.quaronia.main.discovery.data;

public class TagRecommendListEvent {

    private String content;

    public TagRecommendListEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
