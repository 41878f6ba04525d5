/*
 * Holds a comment count, a flag converted by YesNoConverter, a list of Comment objects and a
 * nextkey string on top of the inherited response fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.Comment;

import java.util.List;

/**
 * 评论数据
 */
@JsonObject
public class CommentsData extends BaseRespData {
    /**
     * 评论总数
     */
    @JsonField(name = "comment_num")
    public int commentNum;

    /**
     * 是否有更多
     */
    @JsonField(name = "hasmore", typeConverter = YesNoConverter.class)
    public boolean hasMore = false;

    /**
     * 评论集合
     */
    @JsonField(name = "comments")
    public List<Comment> comments;

    /**
     * Stays an empty string when the JSON has no nextkey. An explicit JSON null replaces it with
     * null.
     */
    @JsonField(name = "nextkey")
    public String nextKey = "";
}
