/*
 * Wraps the page type for notices: DataEntity holds the "notices" array and inherits the next-page
 * key from BaseNextKeyListPojo.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.Notice;

import java.util.List;

public class NoticeTimeline {
    @JsonObject
    public static class DataEntity extends BaseNextKeyListPojo {
        @JsonField(name = "notices")
        public List<Notice.Pojo> notices;
    }
}
