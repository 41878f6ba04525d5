/*
 * Model for a letter's content: a list of items, each with an id, text and a local flag.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 信封内容
 */
@JsonObject
public class LiveLetterContent {
    @JsonField(name = "list")
    public List<LiveLetterItem> items;

    @JsonObject
    public static class LiveLetterItem {
        @JsonField(name = "id")
        public int id;
        @JsonField(name = "content")
        public String content;
        /**
         * This field has no annotation, so it is never read from or written to JSON, and it starts
         * as false.
         */
        public boolean flag = false;

    }
}
