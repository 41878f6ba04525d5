/*
 * Holds a list of Info entries, each a picture URL, a description and a title, filled from the
 * JSON keys "info", "pic_url", "desc" and "title".
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TakePhotoHelpResult {

    @JsonField(name = "info")
    public List<Info> info;

    @JsonObject
    public static class Info {
        @JsonField(name = "pic_url")
        public String picUrl;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "title")
        public String title;

    }
}
