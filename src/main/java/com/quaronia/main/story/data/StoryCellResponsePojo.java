/*
 * LoganSquare maps the response's "data" object to one story cell, next to the inherited code
 * field that callers compare with 0.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

@JsonObject
public class StoryCellResponsePojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public StoryCell.Pojo data;
}
