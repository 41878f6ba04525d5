/*
 * Holds one page of replies as the BaseNextKeyListPojo list type, keeping the parsed Pojos in
 * comments and their converted SkuReplyComment forms in commentList.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: SkuReplyCommentEntity
 * Description: SKU 评论回复列表
 */
@JsonObject
public class SkuReplyCommentEntity extends BaseNextKeyListPojo {

    @JsonField(name = "comments")
    public List<SkuReplyComment.Pojo> comments;

    public List<SkuReplyComment> commentList;

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // An empty or null comments list leaves commentList as it was, which is null on a fresh
        // instance, not an empty list; null Pojos become null entries.
        if (this.comments == null || this.comments.size() <= 0) {
            return;
        }

        commentList = new ArrayList<>();
        for (SkuReplyComment.Pojo pojo : this.comments) {
            commentList.add(SkuReplyComment.fromPojo(pojo));
        }
    }
}
