/*
 * Carries a comment id and the comment object; they stay zero or null until assigned.
 */
package com.quaronia.main.shop.events;

import com.quaronia.main.shop.enumerable.SkuComment;

/**
 * 删除sku评论的通知
 *
 */
public class DeleteSkuCommentEvent {
    public long commentId;
    public SkuComment comment;
}
