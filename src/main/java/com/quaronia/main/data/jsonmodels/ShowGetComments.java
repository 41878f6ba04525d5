/*
 * Models the comment-list response: BaseResponsePojo's fields plus a "data" object that holds the
 * comments and a comment_num count on top of BaseNextKeyListPojo's fields.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.data.enumerable.Comment;

import java.util.List;

@JsonObject
public class ShowGetComments extends BaseResponsePojo {
    @JsonField(name = "data")
    public CommentListEntity data;

    /**
     * Static, so its mapper can create it with a plain new and no outer instance.
     */
    @JsonObject
    public static class CommentListEntity extends BaseNextKeyListPojo{
        @JsonField(name = "comments")
        public List<Comment> comments;
        @JsonField(name = "comment_num")
        public int commentNum;
    }
}
