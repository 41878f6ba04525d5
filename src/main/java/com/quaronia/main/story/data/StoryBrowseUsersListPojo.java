/*
 * LoganSquare maps the response's "data" object to a browse-users page; the code field that
 * callers compare with 0 is inherited from BaseResponsePojo.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

@JsonObject
public class StoryBrowseUsersListPojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public StoryBrowseUsersData.Pojo data;
}
